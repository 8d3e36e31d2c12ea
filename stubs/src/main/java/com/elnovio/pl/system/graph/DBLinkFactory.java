// Stand-in for the platform's factory of database links that the event generator walks; the
// stand-in's event generator reads the beans of the bundle directly and calls no member of it.
package com.elnovio.pl.system.graph;

public class DBLinkFactory {
}
