package com.elnovio.pc.domain.lookups;

import entity.Lookup;

// Context that collects lookups of the given type.
public interface LookupContext<S extends Lookup> {
  /**
   * How repeated lookups for the same target combine is up to the implementation.
   */
  void addLookup(S lookup);

}
