package gw.plugin.policyperiod;

import entity.PolicyPeriod;
import entity.Submission;

import java.util.Date;

/**
 * Decides the time of day at which a new submission's period starts and ends. A null time leaves
 * the date at the start of its day.
 */
public interface IEffectiveTimePlugin {

  /**
   * @return the time of day (the date part is not used) at which the period starts on startDate
   */
  Date getSubmissionEffectiveTime(Date startDate, PolicyPeriod period, Submission submission);

  /**
   * @return the time of day (the date part is not used) at which the period ends on endDate, given
   *     the start with its time
   */
  Date getSubmissionExpirationTime(Date startDateTime, Date endDate, PolicyPeriod period, Submission submission);
}
