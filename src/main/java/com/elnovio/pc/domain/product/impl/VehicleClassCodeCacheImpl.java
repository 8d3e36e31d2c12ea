package com.elnovio.pc.domain.product.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.domain.product.VehicleClassCodeCache;

/**
 * The vehicle class codes, cached. Registered in {@code PCDependencies} at start.
 */
public class VehicleClassCodeCacheImpl implements VehicleClassCodeCache {

  public static void init() {
    PCDependencies.setVehicleClassCodeCache(new VehicleClassCodeCacheImpl());
  }
}
