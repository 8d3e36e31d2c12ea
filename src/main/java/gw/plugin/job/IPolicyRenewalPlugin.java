package gw.plugin.job;

import entity.PolicyPeriod;

import java.util.Date;

/**
 * Decides when the renewal of an expiring policy period starts.
 */
public interface IPolicyRenewalPlugin {
  /**
   * The date on which the renewal of the period should start.
   */
  Date getRenewalStartDate(PolicyPeriod period);

  /**
   * Whether the renewal of the period should start now.
   */
  boolean shouldStartRenewal(PolicyPeriod period);
}
