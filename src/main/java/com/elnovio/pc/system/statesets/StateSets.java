package com.elnovio.pc.system.statesets;

/**
 * Registry slot for the named sets of jurisdictions. Registered in {@code PCDependencies} at start.
 */
public interface StateSets {
}
