/*
 * Declares the public lookup that returns every policy hold record.
 */
package gw.api.domain.policyhold;

import entity.PolicyHold;

import gw.api.database.IQueryBeanResult;

public interface PublicPolicyHoldFinder
{
  public IQueryBeanResult<PolicyHold> findPolicyHolds();
}
