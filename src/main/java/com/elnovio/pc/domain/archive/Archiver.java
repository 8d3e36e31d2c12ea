package com.elnovio.pc.domain.archive;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Archives and restores policy terms. Registered in {@code PCDependencies} at start.
 */
public class Archiver {

  public static void init() {
    PCDependencies.setArchiver(new Archiver());
  }
}
