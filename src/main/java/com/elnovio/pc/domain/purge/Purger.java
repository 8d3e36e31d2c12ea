package com.elnovio.pc.domain.purge;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Purges jobs and policy periods. Registered in {@code PCDependencies} at start.
 */
public class Purger {

  public static void init() {
    PCDependencies.setPurger(new Purger());
  }
}
