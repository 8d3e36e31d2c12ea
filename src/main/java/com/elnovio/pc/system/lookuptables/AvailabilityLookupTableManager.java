package com.elnovio.pc.system.lookuptables;

/**
 * Registry slot for the availability lookup tables. Registered in {@code PCDependencies} at start.
 */
public interface AvailabilityLookupTableManager {
}
