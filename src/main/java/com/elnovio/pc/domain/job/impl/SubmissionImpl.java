/*
 * Implements submission-job behaviour on top of the shared job base for a `Submission` owner.
 * `initializeJob` stamps the submission date from the system clock and defaults the quote type to
 * full, which `isFullMode` and `isQuickMode` later read back. Letter lookups go through the letter
 * finder. `startJob` creates the first period, sets its start and end date-times through the
 * effective-time plugin around the external populator, then passes the period to
 * `startJobInternal`, each phase inside its own profiler frame. Total cost comes from the latest
 * period, or is zero in its settlement currency.
 */
package com.elnovio.pc.domain.job.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.util.DateTimeUtil;

import entity.Document;
import entity.Letter;
import entity.PolicyPeriod;
import entity.ProducerCode;
import entity.Submission;
import entity.SubmissionGroup;

import gw.api.database.IQueryBeanResult;
import gw.api.policy.PeriodFromExternalPopulator;
import gw.api.profiler.PCProfilerTag;
import gw.api.profiler.Profiler;
import gw.api.profiler.ProfilerFrame;
import gw.api.system.PCConfigParameters;
import gw.pl.currency.MonetaryAmount;
import gw.plugin.policyperiod.IEffectiveTimePlugin;

import java.math.BigDecimal;
import java.util.Date;

import typekey.Jurisdiction;
import typekey.LetterType;
import typekey.QuoteType;

public class SubmissionImpl extends JobImpl implements SubmissionInternalMethods {

  public static final String COPYABLE_STATUS_FILTER = "Copyable";
  /**
   * Letter types that `hasUnsentLetter` looks for, but only when the job has no documents at all.
   */
  public static final LetterType[] UNSENT_LETTER_TYPES = new LetterType[] {
      LetterType.TC_CONFIRMATION,
      LetterType.TC_DECLINATION,
      LetterType.TC_NOTTAKENACK,
  };

  public SubmissionImpl(final Submission owner) {
    super(owner);

  }

  @Override
  protected Submission getOwner() {
    return (Submission) super.getOwner();
  }

  @Override
  public void initializeJob() {
    super.initializeJob();
    // Runs after `super.initializeJob()`, so the base job is set up before the submission fields
    // are written through the internal entity view.
    setSubmissionDate(PLDependencies.getSystemClock().getDateTime());
    // Every new submission starts in full mode. If the quote type is null or any other value, both
    // `isFullMode` and `isQuickMode` return false.
    setQuoteType(QuoteType.TC_FULL);
  }

  @Override
  public boolean isFullMode() {
    return QuoteType.TC_FULL.equals(getQuoteType());
  }

  @Override
  public boolean isQuickMode() {
    return QuoteType.TC_QUICK.equals(getQuoteType());
  }


  @Override
  public IQueryBeanResult<Letter> getLetters(LetterType letterType) {
    return PCDependencies.getLetterFinder().findLettersByJobAndType(getOwner(), letterType);
  }

  @Override
  public boolean hasLetter(LetterType letterType) {
    IQueryBeanResult result = PCDependencies.getLetterFinder().findLettersByJobAndType(getOwner(), letterType);
    return !result.isEmpty();
  }

  @Override
  public boolean hasUnsentLetter() {
    // The result is true only when the job has no documents and at least one confirmation,
    // declination or not-taken letter exists. Any document makes it false, whatever letters exist.
    IQueryBeanResult<? extends Document> documents = PCDependencies.getDocumentFinder().findDocumentsByJob(getOwner());
    if(documents.isEmpty()) {
      IQueryBeanResult<? extends Letter> letters = PCDependencies.getLetterFinder().findLettersByJobAndTypes(getOwner(), UNSENT_LETTER_TYPES);
      return !letters.isEmpty();
    } else {
      return false;
    }
  }

  @Override
  public int getMaxNumberOfQuotes() {
    return (Integer)PCConfigParameters.SubmissionMaxQuotes.getValue();
  }

  @Override
  public int getMaxNumberOfSideBySideQuotes() {
    return (Integer)PCConfigParameters.SubmissionMaxSideBySideQuotes.getValue();
  }

  @Override
  public DisplayKey getMenuLabelKey() {
    return new DisplayKey("Java.JobSessionItem.SubmissionLabel");
  }

  @Override
  public SubmissionGroup getSubmissionGroup() {
    // Assumes the job group of a submission is a `SubmissionGroup`. Any other type throws
    // `ClassCastException`.
    return (SubmissionGroup) getJobGroup();
  }

  @Override
  public void startJob(final Date effectiveDate, final ProducerCode producerCode, final Jurisdiction state, final PeriodFromExternalPopulator populator) {
    ProfilerFrame createFrame = Profiler.push(PCProfilerTag.JOB_CREATE_DRAFT);
    PolicyPeriod period;

    try {
      period = createAndAddNewPeriod(effectiveDate, producerCode, state);
      IEffectiveTimePlugin effectiveTimePlugin = PLDependencies.getPluginConfig().getPlugin(IEffectiveTimePlugin.class);

      // The start is trimmed to midnight. A non-null plugin time lends only its hour, minute and
      // second, so a 12:01 time gives 12:01 on the start day. A null time keeps midnight.
      Date startDate = DateTimeUtil.trimToDay(period.getPeriodStart());
      Date startTime = effectiveTimePlugin.getSubmissionEffectiveTime(startDate, period, getOwner());
      Date startDateTime = startTime != null ? DateTimeUtil.setHourMinuteSecondFromDate(startDate, startTime) : startDate;

      // The populator runs after the start is fixed but before the period end is read, so the end
      // date reflects whatever the populator set.
      populator.populatePeriod(period);

      Date endDate = DateTimeUtil.trimToDay(period.getPeriodEnd());
      // The expiration time is computed from the final start date-time, not the trimmed start day.
      Date endTime = effectiveTimePlugin.getSubmissionExpirationTime(startDateTime, endDate, period, getOwner());

      Date endDateTime = endTime != null ? DateTimeUtil.setHourMinuteSecondFromDate(endDate, endTime) : endDate;
      period.setPeriodWindow(startDateTime, endDateTime);
    } finally {
      // Pops the frame even if creation throws. In that case `startJobInternal` is never reached.
      Profiler.pop(createFrame);
    }

    ProfilerFrame startFrame = Profiler.push(PCProfilerTag.JOB_START_PROCESS);
    try {
      startJobInternal(period);
    } finally {
      Profiler.pop(startFrame);
    }
  }

  @Override
  public boolean isNewTerm() {
    return true;
  }

  @Override
  public boolean createsNewPolicy() {
    return true;
  }

  @Override
  public boolean shouldPerformDateReconciliation() {
    return true;
  }

  @Override
  public MonetaryAmount getTotalCost() {
    PolicyPeriod latestPeriod = getOwner().getLatestPeriod();
    // Only periods flagged by the internal view count toward cost. Otherwise a zero amount in the
    // period's preferred settlement currency is returned.
    if(InternalMethods.asPolicyPeriodInternal(latestPeriod).considerForTotalCostCalculations()) {
      return latestPeriod.getTransactionCostRPT();
    }

    return new MonetaryAmount(BigDecimal.ZERO, latestPeriod.getPreferredSettlementCurrency());
  }

  private void setSubmissionDate(final Date value) {
    InternalMethods.asSubmissionInternal(getOwner()).setSubmissionDate(value);
  }

  private void setQuoteType(final QuoteType value) {
    InternalMethods.asSubmissionInternal(getOwner()).setQuoteType(value);
  }

  private QuoteType getQuoteType() {
    return getOwner().getQuoteType();
  }
}
