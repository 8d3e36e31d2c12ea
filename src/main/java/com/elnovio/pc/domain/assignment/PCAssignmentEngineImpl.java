package com.elnovio.pc.domain.assignment;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.domain.assignment.AssignmentEngine;

/**
 * The product's assignment engine. Registered in {@code PLDependencies} at start.
 */
public class PCAssignmentEngineImpl implements AssignmentEngine {

  public static void init() {
    PLDependencies.setAssignmentEngine(new PCAssignmentEngineImpl());
  }
}
