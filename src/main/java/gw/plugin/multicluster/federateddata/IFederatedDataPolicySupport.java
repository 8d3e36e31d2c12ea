package gw.plugin.multicluster.federateddata;

import gw.lang.PublishInGosu;

/**
 * The federated data support for policy data, which includes the ability to purge policy data.
 */
@PublishInGosu
public interface IFederatedDataPolicySupport {

  /**
   * Removes activity related to the policy from the federated data.
   *
   * @param policyNumber The policy number of the policy to purge.
   */
  void purgePolicy(String policyNumber);
}
