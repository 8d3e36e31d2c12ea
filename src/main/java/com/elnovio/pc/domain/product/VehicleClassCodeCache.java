package com.elnovio.pc.domain.product;

/**
 * Registry slot for the vehicle class codes, cached. Registered in {@code PCDependencies} at start.
 */
public interface VehicleClassCodeCache {
}
