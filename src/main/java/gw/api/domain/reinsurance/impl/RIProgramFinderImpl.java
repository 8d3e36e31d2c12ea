package gw.api.domain.reinsurance.impl;

import com.elnovio.pc.system.dependency.PCDependencies;

import gw.api.domain.reinsurance.RIProgramFinder;

/**
 * The reinsurance program finder the start registers (no lookups are called on it in this slice).
 */
public class RIProgramFinderImpl implements RIProgramFinder {

  public static void init() {
    PCDependencies.setRIProgramFinder(new RIProgramFinderImpl());
  }
}
