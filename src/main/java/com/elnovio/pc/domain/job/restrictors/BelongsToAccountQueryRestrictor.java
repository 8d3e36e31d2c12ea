package com.elnovio.pc.domain.job.restrictors;

import entity.Account;
import entity.Job;
import entity.Policy;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;
import gw.entity.ILinkPropertyInfo;

/**
 * Query restrictor to apply to a 'Job' table query, restricting objects to jobs whose policy belongs to the given account.
 */
class BelongsToAccountQueryRestrictor extends JobQueryRestrictor {

  private final Account _account;

  public BelongsToAccountQueryRestrictor (final Account account) {
    super();
    this._account = account;
  }
    

  @Override
  @SuppressWarnings("unchecked")
  protected IQuery applyJobRestrictions(final IQueryBuilder iQueryBuilder) {
    
    // Joins each job to its policy and keeps jobs whose policy account equals the given account.
    // The builder is changed in place and returned as the query.
    iQueryBuilder.join((ILinkPropertyInfo) Job.POLICY_PROP.get()).compare(Policy.ACCOUNT_PROP.get(), Relop.Equals, this._account);
    
    return (IQuery) iQueryBuilder;
  }
  
}
