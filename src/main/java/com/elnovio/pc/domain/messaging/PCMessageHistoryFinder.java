package com.elnovio.pc.domain.messaging;

import entity.Account;
import entity.MessageHistory;
import entity.Policy;

import gw.api.database.IQueryBeanResult;

/**
 * Finds message history by policy or by account. PCMessageHistoryFinderImpl.init installs the
 * implementation.
 */
public interface PCMessageHistoryFinder {
  /**
   * Find the message history for the policy
   */
  public IQueryBeanResult<MessageHistory> findMessageHistoryByPolicy( final Policy policy );

  /**
   * Find the message history for the account
   */
  public IQueryBeanResult<MessageHistory> findMessageHistoryByAccount( final Account account );
}
