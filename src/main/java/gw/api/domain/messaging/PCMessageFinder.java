/*
 * Contract for querying messages tied to an account or a policy.
 */
package gw.api.domain.messaging;

import entity.Account;
import entity.Message;
import entity.Policy;

import gw.api.database.IQueryBeanResult;

public interface PCMessageFinder {
  IQueryBeanResult<Message> findMessagesByAccount(Account account);
  IQueryBeanResult<Message> findMessagesByPolicy(Policy policy);
}
