package gw.plugin.policyperiod.impl;

import entity.PolicyPeriod;
import entity.Submission;

import gw.plugin.policyperiod.IEffectiveTimePlugin;

import java.util.Calendar;
import java.util.Date;

/**
 * The product's default effective-time plugin: a submission's period starts at 12:01 AM and ends at
 * the same time of day as it started, so a term lasts whole days.
 */
public class EffectiveTimePlugin implements IEffectiveTimePlugin {

  @Override
  public Date getSubmissionEffectiveTime(Date startDate, PolicyPeriod period, Submission submission) {
    Calendar time = Calendar.getInstance();
    time.setTime(startDate);
    time.set(Calendar.HOUR_OF_DAY, 0);
    time.set(Calendar.MINUTE, 1);
    time.set(Calendar.SECOND, 0);
    time.set(Calendar.MILLISECOND, 0);
    return time.getTime();
  }

  @Override
  public Date getSubmissionExpirationTime(Date startDateTime, Date endDate, PolicyPeriod period, Submission submission) {
    return startDateTime;
  }
}
