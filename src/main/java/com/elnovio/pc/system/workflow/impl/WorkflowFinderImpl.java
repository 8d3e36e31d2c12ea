/*
 * init registers a fresh instance as the shared workflow finder in PLDependencies; all finding
 * behavior is inherited.
 */
package com.elnovio.pc.system.workflow.impl;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.workflow.impl.AbstractWorkflowFinderImpl;

public class WorkflowFinderImpl extends AbstractWorkflowFinderImpl {
  public static void init() {
    PLDependencies.setWorkflowFinder(new WorkflowFinderImpl());
  }
}
