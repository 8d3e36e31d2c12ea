package com.elnovio.pc.domain.job.impl;

import com.elnovio.pl.system.locale.DisplayKey;

import entity.Job;
import entity.JobGroup;
import entity.PolicyPeriod;
import entity.ProducerCode;

import gw.api.util.DateUtil;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.util.Calendar;
import java.util.Date;

import typekey.Jurisdiction;
import typekey.PolicyPeriodStatus;

/**
 * Job behaviour shared by every job type: the owning job, its group, the creation of its first
 * period and its start. A job type overrides what differs (a submission starts a new term and a new
 * policy).
 */
public abstract class JobImpl implements JobInternalMethods {
  /** The length of a new term, in months. */
  public static final int TERM_MONTHS = 12;

  private final Job _owner;

  protected JobImpl(final Job owner) {
    _owner = owner;
  }

  protected Job getOwner() {
    return _owner;
  }

  /**
   * Called once on a new job: stamps its creation time and gives it a job group of its own, on the
   * account of its policy, unless it already has one.
   */
  public void initializeJob() {
    _owner.setCreateTime(DateUtil.currentDate());
    if (_owner.getJobGroup() == null) {
      JobGroup group = newJobGroup(_owner);
      if (_owner.getPolicy() != null) {
        group.setAccount(_owner.getPolicy().getAccount());
      }
      _owner.setJobGroup(group);
    }
  }

  /**
   * @return a new, empty job group of the job type's own kind (a SubmissionGroup for a submission)
   *     where the data model has one, else a plain job group, in the job's bundle
   */
  public static JobGroup newJobGroup(final Job owner) {
    IType groupType = TypeSystem.getByFullNameIfValid("entity." + owner.getSubtype().getCode() + "Group");
    try {
      JobGroup group = groupType == null ? new JobGroup()
          : (JobGroup) groupType.getBackingClass().getDeclaredConstructor().newInstance();
      owner.getBundle().add(group);
      return group;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the job group " + groupType, e);
    }
  }

  public JobGroup getJobGroup() {
    return _owner.getJobGroup();
  }

  /**
   * Creates the job's first period on its policy: a draft, effective on the date for one term,
   * with the producer code of record and the base state given, numbered after the job's other
   * periods. A job that starts a new term gives the period a term of its own.
   */
  public PolicyPeriod createAndAddNewPeriod(final Date effectiveDate, final ProducerCode producerCode, final Jurisdiction state) {
    PolicyPeriod period = new PolicyPeriod(_owner.getBundle());
    period.setJob(_owner);
    period.setPolicy(_owner.getPolicy());
    period.setStatus(PolicyPeriodStatus.TC_DRAFT);
    period.setBranchNumber(_owner.getPeriods().length + 1);
    period.setProducerCodeOfRecord(producerCode);
    period.setProducerCodeOfService(producerCode);
    period.setBaseState(state);
    period.setPeriodStart(effectiveDate);
    Calendar end = Calendar.getInstance();
    end.setTime(effectiveDate);
    end.add(Calendar.MONTH, TERM_MONTHS);
    period.setPeriodEnd(end.getTime());
    if (isNewTerm()) {
      period.setPeriodId(period.getID());
    }
    _owner.addToPeriods(period);
    return period;
  }

  /**
   * Starts the job on the period: it becomes the job's selected and latest period, edited from its
   * start.
   */
  @Override
  public void startJobInternal(final PolicyPeriod period) {
    period.setMostRecentModel(true);
    period.setFieldValue("EditEffectiveDate", period.getPeriodStart());
    _owner.setSelectedVersion(period);
    _owner.setFieldValue("LatestPeriod", period);
  }

  @Override
  public boolean isNewTerm() {
    return false;
  }

  @Override
  public boolean createsNewPolicy() {
    return false;
  }

  @Override
  public boolean shouldPerformDateReconciliation() {
    return false;
  }

  /** By default a job has one quote. */
  @Override
  public int getMaxNumberOfQuotes() {
    return 1;
  }

  @Override
  public int getMaxNumberOfSideBySideQuotes() {
    return 1;
  }

  @Override
  public DisplayKey getMenuLabelKey() {
    return new DisplayKey("Java.JobSessionItem.JobLabel");
  }
}
