package gw.plugin.sharding.impl;

import entity.Account;
import entity.Activity;
import entity.Address;
import entity.Contact;
import entity.History;

import gw.entity.IEntityType;
import gw.plugin.sharding.AccountTransferPlugin;

import java.util.HashSet;
import java.util.Set;

/**
 * The product's default account transfer plugin: up to {@link #MAX_ACCOUNTS_TO_FREEZE} accounts in
 * one freeze, no relationships beyond the links, and contacts with their addresses, history and
 * activities copied.
 */
public class AccountTransferPluginImpl implements AccountTransferPlugin {

  public static final int MAX_ACCOUNTS_TO_FREEZE = 100;

  @Override
  public int maxAllowedNumberOfAccountsToBeFrozen(Account account) {
    return MAX_ACCOUNTS_TO_FREEZE;
  }

  @Override
  public Set<Account> additionalCustomerAccountRelationships(Account account) {
    return new HashSet<>();
  }

  @Override
  public Set<IEntityType> contactRelatedEntityTypesToCopy() {
    Set<IEntityType> types = new HashSet<>();
    types.add(Contact.TYPE.get());
    types.add(Address.TYPE.get());
    types.add(History.TYPE.get());
    types.add(Activity.TYPE.get());
    return types;
  }
}
