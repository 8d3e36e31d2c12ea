/*
 * Sets up two underwriting issue types, one already tied to a rule, and runs the rule-creating
 * queue two ways. The first starts it through the launcher after the database state changes. The
 * second runs a bulk-insert batch through a swapped-in factory. Both check that only the unmapped
 * type gains a rule coded after it and that the mapped type keeps its own. The batch case also
 * checks which types get queued and that the earlier work items remain.
 */
package com.elnovio.pc.domain.bizrules;

import com.elnovio.pc.domain.PCWorkQueueBulkInsertBatchProcess;
import com.elnovio.pc.domain.bizrules.impl.UnmappedUWIssueBatchProcessStartupLauncher;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.database.Database;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.workqueue.DistributedWorkerManagerImpl;

import entity.ProcessHistory;
import entity.StandardWorkItem;
import entity.UWIssueType;
import entity.UWRule;

import gw.plugin.Plugins;
import gw.plugin.bizrules.UWRulesPlugin;
import gw.plugin.bizrules.impl.DefaultUWRulesPlugin;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import typekey.BatchProcessType;
import typekey.WorkItemStatusType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Issue types without a rule get one, started at boot after an upgrade; the generic
 * bulk-insert batch queues every issue type (but one already queued) and wakes the queue's worker.
 */
class CreateUnmappedUWRulesWorkQueueTest {
  private TestData _data;
  private UWIssueType _unmapped;
  private UWIssueType _mapped;
  private UWRule _rule;

  /**
   * Fresh batch data and the default rules plugin must be in place before the beans are made; the
   * mapped type gets a rule here and the unmapped one gets none.
   */
  private void issueTypes() {
    _data = BatchData.fresh();
    Plugins.register(UWRulesPlugin.class, new DefaultUWRulesPlugin());
    _unmapped = new UWIssueType(_data.bundle);
    _unmapped.setCode("HighValue");
    _mapped = new UWIssueType(_data.bundle);
    _mapped.setCode("Mapped");
    _rule = new UWRule(_data.bundle);
    _mapped.setUWRule(_rule);
  }

  @AfterEach
  void resetDatabaseState() {
    // Restores the database state after each test, since the first test changes it with
    // setState(true, false).
    Database.getInstance().setState(false, true);
  }

  @Test
  void startedAfterAnUpgradeCreatesARuleForEachUnmappedIssueType() throws Exception {
    issueTypes();
    // Committed before the launcher starts, so the started process sees both issue types.
    _data.commit();
    UnmappedUWIssueBatchProcessStartupLauncher.init();
    Database.getInstance().setState(true, false);

    PCDependencies.getUWRulesForUWIssueTypes().start();

    assertEquals("HighValue", _unmapped.getUWRule().getCode());
    assertSame(_rule, _mapped.getUWRule());
    // There are two rules in all, the one made in setup and the one created for HighValue, so none
    // was added for the mapped type.
    assertEquals(2, BeanStore.all(UWRule.class).size());
    ProcessHistory history = BeanStore.all(ProcessHistory.class).get(0);
    assertEquals(BatchProcessType.TC_CREATEUNMAPPEDUWRULES, history.getProcessType());
    assertEquals(1, history.getOpsCompleted());
  }

  @Test
  void bulkInsertBatchQueuesTargetsWithoutAnItemAndNotifiesTheWorkers() {
    issueTypes();
    // This issue type already has a failed item in this queue, so it is not queued again and gets
    // no rule.
    UWIssueType queued = new UWIssueType(_data.bundle);
    StandardWorkItem failed = new StandardWorkItem(_data.bundle);
    failed.setQueueType(BatchProcessType.TC_CREATEUNMAPPEDUWRULES);
    failed.setTarget(queued.getID());
    failed.setStatus(WorkItemStatusType.TC_FAILED);
    // A failed item in a different queue does not keep _unmapped from being queued here.
    StandardWorkItem otherQueue = new StandardWorkItem(_data.bundle);
    otherQueue.setQueueType(BatchProcessType.TC_TEAMSCREENS);
    otherQueue.setTarget(_unmapped.getID());
    otherQueue.setStatus(WorkItemStatusType.TC_FAILED);
    _data.commit();
    DistributedWorkerManagerImpl.init().register(BatchProcessType.TC_CREATEUNMAPPEDUWRULES, new CreateUnmappedUWRulesWorkQueue());
    PLDependencies.setBatchProcessFactory(type ->
        new PCWorkQueueBulkInsertBatchProcess<UWIssueType>(BatchProcessType.TC_CREATEUNMAPPEDUWRULES, UWIssueType.TYPE.get()));

    ProcessHistory history = BatchData.start(BatchProcessType.TC_CREATEUNMAPPEDUWRULES);

    assertEquals("HighValue", _unmapped.getUWRule().getCode());
    assertSame(_rule, _mapped.getUWRule());
    assertNull(queued.getUWRule());
    // Two ops are completed, one each for _unmapped and _mapped, the only types without an item in
    // this queue; the mapped one still keeps its rule.
    assertEquals(2, history.getOpsCompleted());
    // Only the two earlier items are listed, so none of the items the batch added is left.
    assertEquals(List.of(failed, otherQueue), BatchData.workItems());
  }
}
