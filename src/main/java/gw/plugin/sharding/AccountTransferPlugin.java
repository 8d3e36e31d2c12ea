package gw.plugin.sharding;

import entity.Account;

import gw.entity.IEntityType;

import java.util.Set;

/**
 * Decides the bounds of an account transfer: how many accounts one freeze may take, the accounts
 * related to an account beyond its links, and the contact-related beans that travel with it.
 */
public interface AccountTransferPlugin {

  /**
   * The most accounts that may be frozen together with the account, the account included.
   */
  int maxAllowedNumberOfAccountsToBeFrozen(Account account);

  /**
   * Accounts related to the account by the customer's own rules, beyond account links, divided,
   * rewritten and moved policies.
   */
  Set<Account> additionalCustomerAccountRelationships(Account account);

  /**
   * The entity types of a referenced contact's graph whose beans are copied with the account.
   */
  Set<IEntityType> contactRelatedEntityTypesToCopy();
}
