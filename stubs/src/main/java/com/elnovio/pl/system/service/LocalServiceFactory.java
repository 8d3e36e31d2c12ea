// Stand-in for the platform's factory of local services: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.service;

public interface LocalServiceFactory {
}
