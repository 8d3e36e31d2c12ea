/*
 * Sets up the plugin configuration, the effective-time plugin and the letter and document finders
 * before building any entity, because the submission calls on them. The test walks one submission
 * from initializeJob through startJob, cost and letters, then initializes a second submission on
 * the same policy and commits both before the letter checks.
 */
package com.elnovio.pc.domain.job.impl;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.plugins.PluginConfig;

import entity.Account;
import entity.JobLetter;
import entity.Letter;
import entity.Policy;
import entity.PolicyPeriod;
import entity.ProducerCode;
import entity.Submission;

import gw.api.domain.document.impl.DocumentFinderImpl;
import gw.api.domain.job.impl.LetterFinderImpl;
import gw.pl.currency.MonetaryAmount;
import gw.plugin.Plugins;
import gw.plugin.policyperiod.IEffectiveTimePlugin;
import gw.plugin.policyperiod.impl.EffectiveTimePlugin;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import typekey.Currency;
import typekey.Jurisdiction;
import typekey.LetterType;
import typekey.PolicyPeriodStatus;
import typekey.ProducerStatus;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A new submission is initialized (date, full quote, its own submission group on the
 * account) and started on a first period whose window the effective-time plugin sets; its letters,
 * quote limits and total cost; a second submission on the same account has its own group and none
 * of the first one's letters.
 */
class SubmissionImplTest {

  @Test
  void startsASubmission() {
    TestData data = TestData.fresh();
    // Gives the plugin lookup an empty configuration, so the effective-time plugin registered next
    // is the one used.
    PLDependencies.setPluginConfig(new PluginConfig() { });
    Plugins.register(IEffectiveTimePlugin.class, new EffectiveTimePlugin());
    LetterFinderImpl.init();
    DocumentFinderImpl.init();
    PolicyData policies = new PolicyData(data);
    Account account = policies.account("A-1");
    Policy policy = policies.policy(account, "PersonalAuto");
    ProducerCode producerCode = data.producerCode("P-1", ProducerStatus.TC_ACTIVE);
    // Takes whichever jurisdiction comes first in the list as the base state.
    Jurisdiction state = Jurisdiction.getTypeKeys(false).get(0);

    Submission submission = new Submission(data.bundle);
    submission.setPolicy(policy);
    submission.initializeJob();
    assertNotNull(submission.getSubmissionDate());
    assertTrue(submission.isFullMode());
    assertFalse(submission.isQuickMode());
    assertSame(account, submission.getSubmissionGroup().getAccount());
    assertEquals(3, submission.getMaxNumberOfQuotes());

    // The job starts at 15:00 on day 0, and the initializer sets the end to 09:00 on day 180. The
    // period checks below show that both were moved to 00:01 on their day.
    submission.startJob(at(day(0), 15), producerCode, state, period -> period.setPeriodEnd(at(day(180), 9)));
    PolicyPeriod period = submission.getLatestPeriod();
    assertSame(period, submission.getSelectedVersion());
    assertEquals(at(day(0), 0, 1), period.getPeriodStart());
    assertEquals(at(day(180), 0, 1), period.getPeriodEnd());
    assertSame(producerCode, period.getProducerCodeOfRecord());
    assertSame(state, period.getBaseState());
    // The first period's period ID is its own ID.
    assertEquals(period.getID(), period.getPeriodId());

    period.setPreferredSettlementCurrency(Currency.TC_USD);
    // Before any quote, the total cost is zero in the period's preferred settlement currency.
    assertEquals(new MonetaryAmount(BigDecimal.ZERO, Currency.TC_USD), submission.getTotalCost());
    period.setStatus(PolicyPeriodStatus.TC_QUOTED);
    // With the period quoted, the total is its 120 RPT transaction cost.
    period.setTransactionCostRPT(new MonetaryAmount(new BigDecimal("120"), Currency.TC_USD));
    assertEquals(new MonetaryAmount(new BigDecimal("120"), Currency.TC_USD), submission.getTotalCost());

    Letter letter = new Letter(data.bundle);
    letter.setType(LetterType.TC_CONFIRMATION);
    JobLetter jobLetter = new JobLetter(data.bundle);
    // The join entity links the letter to the submission; the letter itself has no sent state set.
    jobLetter.setJob(submission);
    jobLetter.setLetter(letter);
    Submission second = new Submission(data.bundle);
    second.setPolicy(policy);
    second.initializeJob();
    // The letter checks below run only after this commit, which also saves the second submission
    // and its group.
    data.bundle.commit();

    assertTrue(submission.hasLetter(LetterType.TC_CONFIRMATION));
    assertFalse(submission.hasLetter(LetterType.TC_DECLINATION));
    // The confirmation letter has never been marked as sent, so it counts as unsent.
    assertTrue(submission.hasUnsentLetter());
    assertFalse(second.hasLetter(LetterType.TC_CONFIRMATION));
    assertFalse(second.hasUnsentLetter());
    // initializeJob gave each submission on the account its own group.
    assertNotSame(submission.getSubmissionGroup(), second.getSubmissionGroup());
  }

  private static Date at(Date day, int hour) {
    return at(day, hour, 0);
  }

  /**
   * Keeps the day from the given date, sets hour and minute, and zeroes seconds and milliseconds
   * so that equality with the plugin's times is exact.
   */
  private static Date at(Date day, int hour, int minute) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(day);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }
}
