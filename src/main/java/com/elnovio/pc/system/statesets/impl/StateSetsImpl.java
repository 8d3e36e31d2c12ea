package com.elnovio.pc.system.statesets.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.statesets.StateSets;

/**
 * The named sets of jurisdictions. Registered in {@code PCDependencies} at start.
 */
public class StateSetsImpl implements StateSets {

  public static void init() {
    PCDependencies.setStateSets(new StateSetsImpl());
  }
}
