// Stand-in for the platform's workflow engine: registered at start (workflows run their steps
// through the stand-in workflow beans; no engine thread runs here).
package com.elnovio.pl.system.workflow.engine;

import com.elnovio.pl.system.dependency.PLDependencies;

public class WorkflowEngineImpl implements WorkflowEngine {
  public static void init() {
    PLDependencies.setWorkflowEngine(new WorkflowEngineImpl());
  }
}
