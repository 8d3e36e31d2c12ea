/*
 * Queries message history records for a policy or an account. init registers a new instance as the
 * message history finder in PCDependencies.
 */
package com.elnovio.pc.domain.messaging.impl;

import com.google.common.collect.Lists;
import com.elnovio.pc.domain.messaging.PCMessageHistoryFinder;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.Account;
import entity.MessageHistory;
import entity.Policy;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

public class PCMessageHistoryFinderImpl extends Finder implements PCMessageHistoryFinder {

  /**
   * Call this before code asks PCDependencies for the message history finder.
   */
  public static void init() {
    PCDependencies.setMessageHistoryFinder(new PCMessageHistoryFinderImpl());
  }

  @Override
  public IQueryBeanResult<MessageHistory> findMessageHistoryByPolicy(final Policy policy) {
    Query<MessageHistory> query = Queries.createQuery(MessageHistory.TYPE.get());
    // Matches history that is linked to the policy directly or to any of its periods; the periods
    // are copied into a list for the IN comparison.
    query.or( r -> {
      r.compare(MessageHistory.POLICY_PROP.get(), Relop.Equals, policy);
      r.compareIn(MessageHistory.POLICYPERIOD_PROP.get(), Lists.newArrayList(policy.getPeriods()));
    });
    return query.select();
  }

  @Override
  public IQueryBeanResult<MessageHistory> findMessageHistoryByAccount(final Account account) {
    Query<MessageHistory> query = Queries.createQuery(MessageHistory.TYPE.get());
    // Only the account link is compared, so history whose account link is not set is not returned.
    query.compare(MessageHistory.ACCOUNT_PROP.get(), Relop.Equals, account);
    return query.select();
  }
}
