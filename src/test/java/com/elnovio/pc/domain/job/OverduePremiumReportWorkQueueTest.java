/*
 * Builds several premium reports that differ in one respect each, commits them, and fixes the
 * clock. It runs the batch process once with today as the cut-off and once with a later cut-off
 * supplied as an argument. The stub escalation rules record each report they are invoked for, in
 * order, so the test can check both which reports were picked and that none was picked twice.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Audit;
import entity.AuditInformation;
import entity.PolicyPeriod;

import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import rules.Exception.PremiumReportEscalationRules;
import typekey.AuditScheduleType;
import typekey.BatchProcessType;
import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Unreceived premium reports on draft audits that were due before the cut-off (today, or
 * the date the operator gives) run through the escalation rules once and are marked escalated.
 */
class OverduePremiumReportWorkQueueTest {
  /**
   * Both fields are assigned at the start of the test and read by report, so they must be set
   * before the first report is built.
   */
  private TestData _data;
  private PolicyData _policies;

  /**
   * Goes through the system default zone so the dates compare equally with the clock value set
   * through setDateTime.
   */
  private static Date date(int day, int hour) {
    return Date.from(LocalDateTime.of(2026, 3, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant());
  }

  /**
   * Each report is a premium-report schedule that is not yet escalated and is due at midnight of
   * dueDay. It is hung on an audit job whose period gets the given status, so each condition the
   * process filters on can be varied one at a time.
   */
  private AuditInformation report(int dueDay, PolicyPeriodStatus status) {
    AuditInformation info = new AuditInformation(_data.bundle);
    info.setDueDate(date(dueDay, 0));
    info.setAuditScheduleType(AuditScheduleType.TC_PREMIUMREPORT);
    info.setEscalated(false);
    Audit audit = _policies.job(new Audit(), _policies.policy(_policies.account("A"), "WC"), "AU");
    audit.setAuditInformation(info);
    _policies.period(audit, status, null);
    return info;
  }

  @Test
  void escalatesReportsDueBeforeTheCutOffOnce() {
    _data = BatchData.fresh();
    _policies = new PolicyData(_data);
    PremiumReportEscalationRules.clear();
    // Due on day 9, before the cut-off, and meeting every other condition: this is the only report
    // expected in the first run.
    AuditInformation overdue = report(9, PolicyPeriodStatus.TC_DRAFT);
    // Due at midnight on day 10 while the clock reads day 10 at 15:00, yet it is not escalated in
    // the first run. A report due on the cut-off day itself therefore does not count as overdue.
    AuditInformation dueToday = report(10, PolicyPeriodStatus.TC_DRAFT);
    AuditInformation received = report(9, PolicyPeriodStatus.TC_DRAFT);
    // A received date excludes the report whatever its due date.
    received.setReceivedDate(date(8, 0));
    AuditInformation escalated = report(9, PolicyPeriodStatus.TC_DRAFT);
    escalated.setEscalated(true);
    // A bound period rather than a draft one keeps this report out.
    AuditInformation notDraft = report(9, PolicyPeriodStatus.TC_BOUND);
    AuditInformation finalAudit = report(9, PolicyPeriodStatus.TC_DRAFT);
    // Only the premium-report schedule type qualifies, so the final audit is excluded.
    finalAudit.setAuditScheduleType(AuditScheduleType.TC_FINALAUDIT);
    _data.commit();
    // The clock is set after the commit, and the first run takes its cut-off from it.
    PLDependencies.getSystemClock().setDateTime(date(10, 15));

    BatchData.start(BatchProcessType.TC_OVERDUEPREMIUMREPORT);

    // Clearing the recorder before the setup means the list holds only what the first run invoked.
    assertEquals(List.of(overdue), PremiumReportEscalationRules.getInvoked());
    assertTrue(overdue.isEscalated());
    assertFalse(dueToday.isEscalated());
    // Once escalated, the overdue report is no longer a target, which is what stops a second run
    // from invoking the rules for it again.
    assertFalse(new OverduePremiumReportWorkQueue().findTargets().hasNext());

    // The argument replaces today as the cut-off, two days later, so the report due on day 10 now
    // qualifies.
    BatchData.start(BatchProcessType.TC_OVERDUEPREMIUMREPORT, "2026-03-12");

    // The list only grows by dueToday: overdue is not invoked a second time.
    assertEquals(List.of(overdue, dueToday), PremiumReportEscalationRules.getInvoked());
    assertTrue(dueToday.isEscalated());
    // The later cut-off does not bring in the reports excluded by receipt, status or schedule
    // type.
    assertFalse(received.isEscalated() || notDraft.isEscalated() || finalAudit.isEscalated());
  }
}
