// Stand-in for the platform's factory of the default data loaded into an empty database: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.server;

public interface DefaultDataFactory {
}
