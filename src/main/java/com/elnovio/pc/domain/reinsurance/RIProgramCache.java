package com.elnovio.pc.domain.reinsurance;

/**
 * Registry slot for the reinsurance programs, cached. Registered in {@code PCDependencies} at start.
 */
public interface RIProgramCache {
}
