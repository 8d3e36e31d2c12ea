/*
 * Four impact-testing periods are built through the helper, the quote plugin is registered, and
 * one batch run of the test-run type is started. After the run the test reads each period's result
 * and progress from the same objects, and checks the plugin's alternate rate books and the
 * history's count of completed operations. The four periods differ in one input each: the original
 * status, the test start day, or whether a test case is attached.
 */
package com.elnovio.pc.domain.rating.impact;

import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.ImpactTestingPolicyPeriod;
import entity.ImpactTestingRateBook;
import entity.ImpactTestingTestCase;
import entity.PolicyPeriod;
import entity.ProcessHistory;

import gw.plugin.Plugins;
import gw.plugin.rateflow.IImpactTestingPlugin;
import gw.plugin.rateflow.impl.ImpactTestingQuotePlugin;

import org.junit.jupiter.api.Test;

import typekey.BatchProcessType;
import typekey.ImpactTestingJobProgress;
import typekey.ImpactTestingRunResult;
import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Each impact-testing period is requoted with the test case's rate books and marked with
 * its result: success, a failed quote, or an unexpected failure; excluded periods stay pending.
 */
class ImpactTestingTestRunWorkQueueTest {
  /**
   * The field is set at the start of the test because the helper reads its bundle.
   */
  private TestData _data;

  /**
   * Pairs an original period of the given status with a draft test period that runs from
   * testStartDay to day 365. Both are linked to the test case, which may be null, with progress
   * pending.
   */
  private ImpactTestingPolicyPeriod period(PolicyPeriodStatus originalStatus, int testStartDay, ImpactTestingTestCase testCase) {
    PolicyPeriod original = new PolicyPeriod(_data.bundle);
    original.setStatus(originalStatus);
    PolicyPeriod test = new PolicyPeriod(_data.bundle);
    test.setStatus(PolicyPeriodStatus.TC_DRAFT);
    test.setPeriodStart(PolicyData.day(testStartDay));
    test.setPeriodEnd(PolicyData.day(365));
    ImpactTestingPolicyPeriod iaPeriod = new ImpactTestingPolicyPeriod(_data.bundle);
    iaPeriod.setOriginalPeriod(original);
    iaPeriod.setTestPeriod(test);
    iaPeriod.setTestCase(testCase);
    iaPeriod.setTestRunProgress(ImpactTestingJobProgress.TC_PENDING);
    return iaPeriod;
  }

  @Test
  void requotesEachIncludedPeriodAndRecordsItsResult() {
    _data = BatchData.fresh();
    ImpactTestingQuotePlugin plugin = new ImpactTestingQuotePlugin();
    Plugins.register(IImpactTestingPlugin.class, plugin);
    ImpactTestingTestCase testCase = new ImpactTestingTestCase(_data.bundle);
    ImpactTestingRateBook book = new ImpactTestingRateBook(_data.bundle);
    book.setTestCase(testCase);
    testCase.addToRatebooks(book);
    // Start day 0 lies before the end day 365, so this period quotes.
    ImpactTestingPolicyPeriod quoted = period(PolicyPeriodStatus.TC_BOUND, 0, testCase);
    // This period differs from the first only in starting on day 400, after its day-365 end, and
    // its quote is expected to fail with "Quoting failed".
    ImpactTestingPolicyPeriod notQuoted = period(PolicyPeriodStatus.TC_BOUND, 400, testCase);
    // With no test case the result is an unexpected failure, yet the period still counts as
    // processed.
    ImpactTestingPolicyPeriod noTestCase = period(PolicyPeriodStatus.TC_BOUND, 0, null);
    // A draft original is not picked up by the run, so this period stays pending with no result.
    ImpactTestingPolicyPeriod excluded = period(PolicyPeriodStatus.TC_DRAFT, 0, testCase);
    _data.commit();

    ProcessHistory history = BatchData.start(BatchProcessType.TC_IMPACTTESTINGTESTRUN);

    assertEquals(ImpactTestingRunResult.TC_SUCCESS, quoted.getTestRunResult());
    assertEquals(PolicyPeriodStatus.TC_QUOTED, quoted.getTestPeriod().getStatus());
    assertEquals(ImpactTestingRunResult.TC_TESTPERIODQUOTEFAILED, notQuoted.getTestRunResult());
    assertEquals("Quoting failed", notQuoted.getTestRunErrorMessage());
    assertEquals(ImpactTestingRunResult.TC_UNEXPECTEDFAILURE, noTestCase.getTestRunResult());
    assertEquals(ImpactTestingJobProgress.TC_PROCESSED, noTestCase.getTestRunProgress());
    assertEquals(ImpactTestingJobProgress.TC_PENDING, excluded.getTestRunProgress());
    assertNull(excluded.getTestRunResult());
    // After the run the plugin holds no alternate rate books.
    assertNull(plugin.getAlternateRatebooks());
    // Four completed operations are expected, although the excluded period is left pending.
    assertEquals(4, history.getOpsCompleted());
  }
}
