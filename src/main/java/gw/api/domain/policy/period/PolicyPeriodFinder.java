/*
 * Declares a lookup of policy periods by policy number and term number.
 */
package gw.api.domain.policy.period;

import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;

public interface PolicyPeriodFinder
{
  IQueryBeanResult<PolicyPeriod> findByPolicyNumberAndTerm( String policyNumber, int term );
}
