package com.elnovio.pc.web.controller;

import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.controller.UserDisplayableException;
import com.elnovio.pl.web.navigation.Location;

import entity.AccountContact;
import entity.Job;
import entity.PolicyPeriod;
import entity.User;

import gw.api.locale.DisplayKey;
import gw.pl.persistence.core.Key;

import org.apache.commons.lang.StringUtils;

/**
 * A JobSessionItem.
 *
 * The "key" is the job ID (#).
 * The "label" is pulled from the Job itself.
 */
public class JobSessionItem
    extends SessionItem
{
  private static final int INSURED_WIDTH = 15;

  private final String _label;
  private final Key _jobId;

  public JobSessionItem(Job job, String insuredName)
  {
    _jobId = job.getID();
    _label = getMenuLabel(job, insuredName, INSURED_WIDTH);
  }

  public JobSessionItem(Job job)
  {
    _jobId = job.getID();
    if (getJob() == null) {
      throw new UserDisplayableException(DisplayKey.get("Java.JobSessionItem.Error.MissingJob", getKey()));
    }

    String insuredName = getInsuredName(job);
    _label = getMenuLabel(job, insuredName, INSURED_WIDTH);
  }

  public JobSessionItem(String jobKey) {
    _jobId = new Key(Job.TYPE.get(), Long.parseLong(jobKey));
    final Job job = getJob();
    _label = (job == null)
             ? DisplayKey.get("Java.JobSessionItem.Error.MissingJob.MenuLabel")
             : getMenuLabel(job, getInsuredName(job), INSURED_WIDTH);
  }

  protected JobSessionItem(String key, String label) {
    _jobId = new Key(Job.TYPE.get(), Long.parseLong(key));
    _label = label;
  }

  private static String getMenuLabel(Job job, String insuredName, int insuredWidth) {
    String number;
    if (job.getJobNumber() != null) {
      number = job.getJobNumber();
    } else {
      PolicyPeriod latestPeriod = job.getLatestPeriod();
      number = (latestPeriod == null)
               ? job.getPolicy().toString()
               : latestPeriod.getPolicyNumber();
    }
    return InternalMethods.asJobInternal(job).getMenuLabelKey()
        .localize(number, StringUtils.abbreviate(insuredName, insuredWidth), job.getSubtype().getDescription());
  }

  @Override
  public String getKey() {
    return String.valueOf(_jobId.getValue());
  }

  @Override
  public String serialize()
  {
    return getKey();
  }


  @Override
  public String getLabel()
  {
    return _label;
  }

  @Override
  public Location moveToDestination()
  {
    Job job = getNullSafeJob();
    User.util.getCurrentUser().assertCanView(job);
    return PCConstructors.JobForward.getDestination(job).go();
  }

  /**
   * Returns true if our job is nonnull and the current user can view it.
   *
   * @return true if the job is nonnull and the current user can view it
   */
  public boolean userCanViewJob()
  {
    Job job = getJob();
    return job != null && User.util.getCurrentUser().canView(job);
  }

  /**
   * Returns the underlying Job.
   * If the Job no longer exists it throws an exception.
   */
  private Job getNullSafeJob()
  {
    Job job = getJob();
    if (job == null) {
      throw new UserDisplayableException(DisplayKey.get("Java.JobSessionItem.Error.MissingJob", getLabel()));
    }
    return job;
  }

  /**
   * Returns the underlying Job, which may be null if the entity was deleted.
   */
  private Job getJob()
  {
    return (Job) PLDependencies.getCommonDependencies().getEntitySource().loadBean(_jobId);
  }

  /**
   * The display name of the account holder, used in the menu label.
   */
  private String getInsuredName(Job job)
  {
    AccountContact accountContact = job.getPolicy().getAccount().getAccountHolder().getAccountContact();
    if (null == accountContact) {
      throw new UserDisplayableException(DisplayKey.get("Java.Error.Account.NoAccountHolder"));
    }
    return accountContact.getContact().getDisplayName();
  }

}
