package com.elnovio.pc.domain.bizrules.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.database.Database;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exception.AlreadyRunningException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import typekey.BatchProcessType;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UnmappedUWIssueBatchProcessStartupLauncherTest {

  /**
   * Database is a shared singleton, so its state goes back to (false, true) after the test, or the
   * upgraded state set here would carry into later tests.
   */
  @AfterEach
  void resetDatabaseState() {
    Database.getInstance().setState(false, true);
  }

  @Test
  void startsTheUnmappedRulesProcessOnlyAfterAnUpgradeOfADatabaseWithData() throws Exception {
    TestData.fresh();
    List<BatchProcessType> started = new ArrayList<>();
    PLDependencies.setBatchProcessManager((type, args) -> {
      started.add(type);
      // Throwing here also shows that start absorbs AlreadyRunningException; if it did not, the
      // test would fail at the next call.
      throw new AlreadyRunningException(type.getCode());
    });
    UnmappedUWIssueBatchProcessStartupLauncher.init();

    Database.getInstance().setState(true, true);
    PCDependencies.getUWRulesForUWIssueTypes().start();
    Database.getInstance().setState(false, false);
    PCDependencies.getUWRulesForUWIssueTypes().start();
    // Neither the (true, true) nor the (false, false) state led to a request.
    assertEquals(List.of(), started);

    Database.getInstance().setState(true, false);
    PCDependencies.getUWRulesForUWIssueTypes().start();
    // Only the (true, false) state asks for a process, and it asks exactly once.
    assertEquals(List.of(BatchProcessType.TC_CREATEUNMAPPEDUWRULES), started);
  }
}
