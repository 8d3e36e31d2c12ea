// Stand-in for the platform's base of finders (no members are called).
package com.elnovio.pl.system.query;

public abstract class Finder {
}
