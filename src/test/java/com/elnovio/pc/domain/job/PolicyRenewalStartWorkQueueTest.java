/*
 * Builds bound periods on separate policies that differ by end day, term archive state and next
 * check date, plus one policy that already has an open renewal. It sets the system services user
 * and the clock, signs an operator in, and runs the process through BatchData. Renewal counts and
 * check dates are then read per policy, and the operator's service token must be the one in place
 * afterwards.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.service.context.ServiceToken;

import entity.Job;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.ProcessHistory;
import entity.Renewal;
import entity.Submission;
import entity.User;

import gw.plugin.Plugins;
import gw.plugin.job.IPolicyRenewalPlugin;
import gw.plugin.job.impl.DefaultPolicyRenewalPlugin;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import typekey.BatchProcessType;
import typekey.PolicyPeriodStatus;
import typekey.PolicyTermArchiveState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The periods due get a renewal, started as the system services user; a policy that cannot
 * renew gets its check date cleared; a period not yet due, archived or checked later is left alone.
 */
class PolicyRenewalStartWorkQueueTest {
  private TestData _data;
  private PolicyData _policies;

  /**
   * Each number gets its own account and policy. The period is the most recent model, ends on
   * endDay, and has a non-archived term with no check date, so each test case changes only one of
   * these.
   */
  private PolicyPeriod period(String number, int endDay) {
    Policy policy = _policies.policy(_policies.account("A-" + number), "PersonalAuto");
    PolicyPeriod period = _policies.period(_policies.job(new Submission(), policy, number), PolicyPeriodStatus.TC_BOUND, 1);
    period.setMostRecentModel(true);
    period.setPeriodEnd(PolicyData.day(endDay));
    PolicyTerm term = new PolicyTerm(_data.bundle);
    term.setPolicy(policy);
    term.setPolicyTermArchiveState(PolicyTermArchiveState.TC_NOTARCHIVED);
    period.setPolicyTerm(term);
    return period;
  }

  /**
   * Counts Renewal jobs among all of the policy's jobs, including any made before the run.
   */
  private static long renewals(PolicyPeriod period) {
    return Arrays.stream(period.getPolicy().getJobs()).filter(job -> job instanceof Renewal).count();
  }

  @Test
  void startsTheRenewalsDueAndClearsTheCheckDateOfPoliciesThatCannotRenew() {
    _data = BatchData.fresh();
    _policies = new PolicyData(_data);
    // Puts the default implementation under IPolicyRenewalPlugin for this run.
    Plugins.register(IPolicyRenewalPlugin.class, new DefaultPolicyRenewalPlugin());
    User system = _data.user("sys");
    User operator = _data.user("operator");
    // The period ends on day 365 and the clock reads day 300, so it is due. Afterwards its check
    // date is set 165 days before the end, to day 200.
    PolicyPeriod due = period("P-1", 365);
    // The period ends on day 600, so it is not due and its check date stays null.
    PolicyPeriod notYetDue = period("P-2", 600);
    PolicyPeriod archived = period("P-4", 365);
    archived.getPolicyTerm().setPolicyTermArchiveState(PolicyTermArchiveState.TC_ARCHIVED);
    PolicyPeriod checkedLater = period("P-5", 365);
    // A check date of day 400 lies after the clock's day 300, so the policy is skipped and keeps
    // that date.
    checkedLater.getPolicyTerm().setNextRenewalCheckDate(PolicyData.day(400));
    PolicyPeriod cannotRenew = period("P-3", 365);
    // A check date of day 100 has passed, so the policy is taken up. The existing open renewal
    // below stops a new renewal from starting.
    cannotRenew.getPolicyTerm().setNextRenewalCheckDate(PolicyData.day(100));
    // This renewal is why the count for cannotRenew ends at 1: no second renewal is added, and
    // this one stays open.
    Job openRenewal = _policies.job(new Renewal(), cannotRenew.getPolicy(), "R-3");
    _data.commit();
    // Names the user the process runs as.
    PLDependencies.getSuperUserIdentifier().setSystemServicesUserId(system.getID());
    PLDependencies.getSystemClock().setDateTime(PolicyData.day(300));
    TestData.signIn(operator);
    // Captured before the run so the last assertion can show that the operator's token is back in
    // place afterwards.
    ServiceToken operatorToken = PLDependencies.getCommonDependencies().getServiceToken();

    ProcessHistory history = BatchData.start(BatchProcessType.TC_POLICYRENEWALSTART);

    assertEquals(1, renewals(due));
    assertEquals(PolicyData.day(365 - 165), due.getPolicyTerm().getNextRenewalCheckDate());
    assertEquals(0, renewals(notYetDue));
    assertNull(notYetDue.getPolicyTerm().getNextRenewalCheckDate());
    assertEquals(0, renewals(archived));
    assertEquals(0, renewals(checkedLater));
    assertEquals(PolicyData.day(400), checkedLater.getPolicyTerm().getNextRenewalCheckDate());
    assertEquals(1, renewals(cannotRenew));
    assertNull(openRenewal.getCloseDate());
    assertNull(cannotRenew.getPolicyTerm().getNextRenewalCheckDate());
    // The two completed operations are the due period and the policy that cannot renew.
    assertEquals(2, history.getOpsCompleted());
    assertSame(operatorToken, PLDependencies.getCommonDependencies().getServiceToken());
  }
}
