// Stand-in for the platform's Gosu type system runtime: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.gosu;

public interface TypeSystemRuntime {
}
