/*
 * Looks up policies and policy periods by policy number, account, public ID or as-of date, using
 * database queries for the key lookups and the policy's list of most recent bound periods for date
 * and period matching. The number-based and date-based lookups chain together: a policy number is
 * first turned into a Policy, and that Policy is then searched for the bound period in force on
 * the date, which is cut to its slice for that date. Calling init registers one instance as the
 * shared policy finder for callers that go through the dependency holder.
 */
package gw.api.domain.policy.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.Account;
import entity.EffDatedBranch;
import entity.Policy;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.Table;
import gw.api.domain.policy.PolicyFinder;
import gw.pl.util.ArgCheck;

import java.util.Date;
import java.util.List;

import typekey.PolicyPeriodStatus;

public class PolicyFinderImpl
    extends Finder
    implements PolicyFinder
{

  /////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS AND INITIALIZERS...
  /////////////////////////////////////////////////////////////////////////////

  public static PolicyFinderImpl init()
  {
    // The instance is registered before it is returned, so code that asks the dependency holder
    // for a policy finder gets this same object.
    PolicyFinderImpl finder = new PolicyFinderImpl();
    PCDependencies.setPolicyFinder(finder);
    return finder;
  }

  /////////////////////////////////////////////////////////////////////////////
  // API "Finder" interface
  /////////////////////////////////////////////////////////////////////////////

  @Override
  public Policy findPolicyByPolicyNumber(String policyNumber) {
    // A null number returns null without building a query.
    if (policyNumber == null) {
      return null;
    }

    // Selects policies whose ID appears in the policy column of any period carrying the number, so
    // a policy with many periods under one number still comes back once.
    Query<Policy> query = Queries.createQuery(Policy.TYPE.get());
    Table<PolicyPeriod> periodTable = query.subselect(Policy.ID_PROP.get(),
        InOperation.CompareIn,PolicyPeriod.POLICY_PROP.get());
    periodTable.compare(PolicyPeriod.POLICYNUMBER_PROP.get(), Relop.Equals, policyNumber);
    // Periods with temporary status are ignored, so a policy whose only matching period is
    // temporary is not found.
    periodTable.compare(PolicyPeriod.STATUS_PROP.get(), Relop.NotEquals, PolicyPeriodStatus.TC_TEMPORARY);
    return query.select().getAtMostOneRow();
  }

  @Override
  public IQueryBeanResult<Policy> findLocalPoliciesByAccount(Account account)
  {
    // The argument check runs before the query is built, so a null account fails at once.
    ArgCheck.nonNull(account, "account");
    Query<Policy> query = Queries.createQuery(Policy.TYPE.get());
    query.compare(Policy.ACCOUNT_PROP.get(), Relop.Equals, account.getID());
    return query.select();
  }

  @Override
  public PolicyPeriod findPolicyPeriodByPolicyAndAsOfDate(Policy policy, Date asOfDate) {
    ArgCheck.nonNull(policy, "policy");
    ArgCheck.nonNull(asOfDate, "asOfDate");
    // Finds the bound period first; the slice is only taken when one exists, so no match gives
    // null rather than an error.
    PolicyPeriod boundPeriod = getPeriodAsOf(policy, asOfDate);
    if (boundPeriod == null) {
      return null;
    }
    return boundPeriod.getSlice( asOfDate );
  }

 /**
  * Returns the first most recent bound period that is effective on the date and whose termination
  * date is after it. If none qualifies, returns the effective one with the highest period ID. For
  * example, effective periods with IDs 3 and 7 that both ended on or before the date give the
  * period with ID 7. Because the running maximum starts at zero, a period ID of zero or below is
  * never picked.
  */
 private PolicyPeriod getPeriodAsOf(Policy policy, Date asOfDate) {
  PolicyPeriod boundCanceledPeriod = null;
  long highestPeriodID = 0;
  for (EffDatedBranch branch : InternalMethods.internal(policy).getAllMostRecentBoundPeriods()) {
    final PolicyPeriod period = (PolicyPeriod) branch;
    if (branch.isEffective(asOfDate)) {
    if ( asOfDate.before(com.elnovio.pl.system.internal.InternalMethods.asEffDatedBranchInternal(branch).getTerminationDate())) {
      return period;
    } else {
      long branchPeriodID = branch.getPeriodId().getValue();
      if ( branchPeriodID > highestPeriodID) {
        boundCanceledPeriod = period;
        highestPeriodID = branchPeriodID;
      }
    }
    }
  }
  return boundCanceledPeriod;
 }

  @Override
  public PolicyPeriod findMostRecentBoundPeriodByPolicy( Policy policy ) {
    // Takes the latest period straight from the policy's internal view without any status or date
    // filter.
    return (PolicyPeriod) InternalMethods.internal(policy).getLatestPeriodInternal();
  }

  @Override
    public PolicyPeriod findMostRecentBoundPeriodByPolicyNumber( String policyNumber ) {
      final Policy policy = findPolicyByPolicyNumber( policyNumber );
      // An unknown or null number gives null instead of passing a null policy on.
      return policy == null ? null : findMostRecentBoundPeriodByPolicy( policy);
    }

  @Override
     public PolicyPeriod findMostRecentBoundPeriodByPolicyPeriod( PolicyPeriod period ) {
       final Policy p = period.getPolicy();
       // Scans the policy's most recent bound periods and keeps the first whose period ID equals
       // the given one; null when none matches.
       final List<EffDatedBranch> allBranchesInPeriod = InternalMethods.internal(p).getAllMostRecentBoundPeriods();
       PolicyPeriod myMostRecent = null;
       for ( EffDatedBranch mostRecent : allBranchesInPeriod) {
         if (mostRecent.getPeriodId().equals(period.getPeriodId())) {
           myMostRecent=(PolicyPeriod) mostRecent;
           break;
         }
       }
       return myMostRecent;
     }

  @Override
  public PolicyPeriod findPolicyPeriodByPolicyNumberAndAsOfDate( String policyNumber, Date asOfDate ) {
    Policy policy = findPolicyByPolicyNumber( policyNumber );
    if(policy == null) {
      return null;
    }
    return findPolicyPeriodByPolicyAndAsOfDate( policy, asOfDate );
  }

  @Override
  public Policy findPolicyByPublicId(String publicId) {
    return (Policy) PLDependencies.getCoreFinder().baseFindByPublicId( Policy.TYPE.get(), publicId );
  }

  @Override
  public PolicyPeriod findPolicyPeriodByPublicId(String publicId) {
    return (PolicyPeriod) PLDependencies.getCoreFinder().baseFindByPublicId( PolicyPeriod.TYPE.get(), publicId);
  }

}
