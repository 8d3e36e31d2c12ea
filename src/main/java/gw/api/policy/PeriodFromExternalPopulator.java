package gw.api.policy;

import entity.PolicyPeriod;

import gw.lang.PublishInGosu;

/**
 * Published to Gosu so implementations can be written there. The given period is filled in place.
 */
@PublishInGosu
public interface PeriodFromExternalPopulator {

  /**
   * Populate the policy period based on some external data.
   *
   * @param period the policy period to populate
   */
  void populatePeriod(PolicyPeriod period);
}
