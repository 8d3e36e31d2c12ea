package com.elnovio.pc.system.lookuptables;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * The availability lookup tables. Registered in {@code PCDependencies} at start.
 */
public class AvailabilityLookupTableManagerImpl implements AvailabilityLookupTableManager {

  public static void init() {
    PCDependencies.setAvailabilityLookupTableManager(new AvailabilityLookupTableManagerImpl());
  }
}
