package gw.api.domain.policy;

import entity.Account;
import entity.Policy;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;

import java.util.Date;

/**
 * Lookups of Policy and PolicyPeriod. The single-result methods documented below return null when
 * nothing matches, so callers must check for null. findLocalPoliciesByAccount returns a query
 * result that LinkedObjectSearchUtils iterates to list each policy together with its jobs. Per
 * their documentation, several methods match the policy number against PublicId rather than a
 * separate field.
 */
public interface PolicyFinder {
  /**
   * Returns one period per policy, the most recent bound one, rather than all bound periods.
   */
  PolicyPeriod findMostRecentBoundPeriodByPolicy(Policy policy);

  /**
   *  Find the Policies associated with the specified Account.
   *  
   * @param account The specified Account.
   * @return Policies associated with the Account.
   */
  public IQueryBeanResult<Policy> findLocalPoliciesByAccount(Account account);
  
  /**
   * Fetches Policy where PublicId matches <code>policyNumber</code>.
   *
   * @param policyNumber to match PublicId
   *
   * @return Policy that has PublicId matching <code>policyNumber</code>, or null if not found
   */
  public Policy findPolicyByPolicyNumber(String policyNumber);
  
  /**
   * Fetches most recent bound PolicyPeriod associated with Policy that has PublicId matching <code>policyNumber</code>.
   *
   * @param policyNumber to match PublicId
   *
   * @return most recent bound PolicyPeriod of Policy found by PublicId, or null if not found
   */
  public PolicyPeriod findMostRecentBoundPeriodByPolicyNumber(String policyNumber);
  
  /**
   * Fetches most recent bound PolicyPeriod associated with Policy that has PublicId matching <code>policyPeriod</code>.
   *
   * @param policyPeriod
   *
   * @return most recent bound PolicyPeriod of Policy found by PublicId of input, or null if not found
   */
  public PolicyPeriod findMostRecentBoundPeriodByPolicyPeriod(PolicyPeriod policyPeriod);
  
  /**
   * Fetches PolicyPeriod associated with Policy that has PublicId matching <code>policyNumber</code> and that is in effect on <code>asOfDate</code>.
   *
   * @param policyNumber to match PublicId
   * @param asOfDate to match PolicyPeriod in effect
   *
   * @return PolicyPeriod in effect on <code>asOfDate</code> associated with Policy found by PublicId, or null if not found
   */
  public PolicyPeriod findPolicyPeriodByPolicyNumberAndAsOfDate(String policyNumber, Date asOfDate);
  
  /**
   * Fetches PolicyPeriod associated with <code>policy</code> that is in effect on <code>asOfDate</code>.
   *
   * @param policy to match associated PolicyPeriods
   * @param asOfDate to match PolicyPeriod in effect
   *
   * @return PolicyPeriod in effect on <code>asOfDate</code> associated with <code>policy</code>, or null if not found
   */
  public PolicyPeriod findPolicyPeriodByPolicyAndAsOfDate(Policy policy, Date asOfDate);

  /**
   * Fetches the policy by public id.
   * @param policyPublicId The public id of the policy.
   * @return Policy or null if the policy was not found
   */
  public Policy findPolicyByPublicId(String policyPublicId);

  /**
   * Fetches a policy period by its public id.
   *
   * @param policyPeriodPublicId The public id of the policy period
   * @return PolicyPeriod or null if the policy period was not found.
   */
  public PolicyPeriod findPolicyPeriodByPublicId(String policyPeriodPublicId);
}
