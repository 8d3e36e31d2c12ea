package com.elnovio.pc.domain.job;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.Startable;
import com.elnovio.pl.system.exception.AlreadyRunningException;

import gw.api.system.DatabaseDependenciesGateway;

import typekey.BatchProcessType;

/**
 * Starts the batch process that fixes the job group of policies moved between accounts, once,
 * after a database upgrade: only an upgrade can leave jobs in the group of the old account.
 */
public class FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher implements Startable {

  public static void init() {
    PCDependencies.setFixJobGroupOnMovedPoliciesBatchProcessLauncher(new FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher());
  }

  @Override
  public void start() throws Exception {
    try {
      if (DatabaseDependenciesGateway.getDatabase().wasUpgraded() && !DatabaseDependenciesGateway.getDatabase().isStartedFromEmptyDB()) {
        PLDependencies.getBatchProcessManager().startBatchProcess(BatchProcessType.TC_FIXJOBGROUPONMOVEDPOLICIES, null);
      }
    } catch (AlreadyRunningException e) {
      // already started by another server
    }
  }

  @Override
  public void stop() throws Exception {
  }
}
