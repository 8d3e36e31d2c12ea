/*
 * Startup hook that registers itself through PCDependencies and, when started, launches the
 * CREATEUNMAPPEDUWRULES batch process only if the database was upgraded and did not start from an
 * empty database.
 */
package com.elnovio.pc.domain.bizrules.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.Startable;
import com.elnovio.pl.system.exception.AlreadyRunningException;

import gw.api.system.DatabaseDependenciesGateway;

import typekey.BatchProcessType;

public class UnmappedUWIssueBatchProcessStartupLauncher implements Startable {
  public static void init() {
    PCDependencies.setUWRulesForUWIssueTypes(new UnmappedUWIssueBatchProcessStartupLauncher());
  }

  @Override
  public void start() throws Exception {
    // An AlreadyRunningException is swallowed, so starting while the batch process already runs
    // does not propagate an error from start.
    try {
      if (DatabaseDependenciesGateway.getDatabase().wasUpgraded() && !DatabaseDependenciesGateway.getDatabase().isStartedFromEmptyDB()) {
        PLDependencies.getBatchProcessManager().startBatchProcess(BatchProcessType.TC_CREATEUNMAPPEDUWRULES, null);
      }
    } catch (AlreadyRunningException e) {
      // the batch process is already running; nothing more to do
    }
  }

  @Override
  public void stop() throws Exception {
    // NO-OP
  }
}
