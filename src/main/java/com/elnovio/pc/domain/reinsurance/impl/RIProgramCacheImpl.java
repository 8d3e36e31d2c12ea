package com.elnovio.pc.domain.reinsurance.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.domain.reinsurance.RIProgramCache;

/**
 * The reinsurance programs, cached. Registered in {@code PCDependencies} at start.
 */
public class RIProgramCacheImpl implements RIProgramCache {

  public static void init() {
    PCDependencies.setRIProgramCache(new RIProgramCacheImpl());
  }
}
