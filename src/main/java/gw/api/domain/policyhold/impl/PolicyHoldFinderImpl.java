/*
 * Returns every policy hold from an unfiltered query. Calling init registers a new instance as the
 * shared policy hold finder, so that registration step has to run before the holder can hand this
 * finder out.
 */
package gw.api.domain.policyhold.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.PolicyHold;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.domain.policyhold.PolicyHoldFinder;

public class PolicyHoldFinderImpl extends Finder implements PolicyHoldFinder
{
  public static void init()
  {
    // Each call replaces the registered finder with a fresh instance.
    PCDependencies.setPolicyHoldFinder( new PolicyHoldFinderImpl() );
  }

  @Override
  public IQueryBeanResult<PolicyHold> findPolicyHolds()
  {
    Query<PolicyHold> query = Queries.createQuery( PolicyHold.TYPE.get() );
    return query.select();
  }

}
