/*
 * Freezes and unfreezes accounts for account transfer by managing FrozenSet records.
 * freezeAccounts gathers each account's transfer domain-graph beans into one set and freezes them
 * in a single new bundle. unFreezeFrozenSet reverses a freeze, and purgeFrozenSet deletes the set
 * and then evicts its members from the global cache. Each operation commits its own bundle and
 * reports failure as a false result rather than by throwing, except for argument and mixed-state
 * checks.
 */
package com.elnovio.pc.domain.transfer;

import com.google.common.collect.Sets;
import com.google.common.collect.Streams;
import com.elnovio.pl.persistence.frozenset.FrozenSets;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.cache.GlobalCache;

import entity.Account;
import entity.FrozenSet;
import entity.KeyableBean;

import gw.api.system.PCLoggerCategory;
import gw.api.system.PLConfigParameters;
import gw.api.system.PLDependenciesGateway;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.pl.util.ArgCheck;
import gw.pl.util.StringUtil;
import gw.transaction.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class AccountTransfer {

  /**
   * Ensures that the Account is frozen.
   * @return true if the account is frozen, false otherwise
   */
  public static boolean freezeAccount(Account account) {
    ArgCheck.nonNull(account, "account");
    // An account that is already frozen returns true at once; otherwise it goes through the batch
    // path as a one-element set.
    return account.isFrozen() || freezeAccounts(Sets.newHashSet(account));
  }

  /**
   * Ensures that a batch of Accounts is frozen.
   * @return true if the list of accounts is frozen, false otherwise
   */
  public static boolean freezeAccounts(Set<Account> accounts) {
    ArgCheck.nonNull(accounts, "accounts");

    // The outcome depends on how many accounts are frozen. Any empty set throws. If all are
    // frozen, the method returns true with no write. If some but not all are frozen, it logs and
    // throws. Only a set with none frozen reaches the freeze.
    if (accounts.isEmpty()) {
      throw new IllegalArgumentException("The list of accounts is empty");
    } else if (accounts.stream().allMatch(Account::isFrozen)) {
      // Quick return
      return true;
    } else {
      final List<Account> frozenAccounts = accounts.stream().filter(Account::isFrozen).collect(Collectors.toList());
      // For example, three accounts with one frozen fail here, and three accounts with none frozen
      // go on to be frozen. After the allMatch check the size test alone cannot be equal.
      if (!frozenAccounts.isEmpty() && frozenAccounts.size() != accounts.size()) {
        final StringBuffer frozenAccountsString = StringUtil.join(",", frozenAccounts);
        PCLoggerCategory.ACCOUNT_TRANSFER.error("These are the accounts that are frozen: " + frozenAccountsString + " inside freezeAccounts()");
        throw new IllegalStateException("The list of accounts contains frozen accounts: " + frozenAccountsString);
      } else {
        // Freeze
        Set<KeyableBean> allAccountTransferBeans = new HashSet<>();
        Collection<String> allAccountNumbers = new ArrayList<>();

        for (Account account : accounts) {

          // The beans go into a HashSet, so a bean reached from several accounts is frozen once.
          // The returned beans also include any AutoNumberSequence beans linked from the graph.
          allAccountTransferBeans.addAll(PCAccountTransferDomainGraphSupport.getAllAccountTransferDomainGraphBeans(account));

          allAccountNumbers.add(account.getAccountNumber());
        }

        try {
          EntityBundleImpl bundle = (EntityBundleImpl) Transaction.newBundle();

          // The set description records the account numbers and the current shard id.
          FrozenSets.freeze(bundle, allAccountTransferBeans, "Freezing Account(s): " + allAccountNumbers + " for AccountTransfer on shard: " + PLConfigParameters.ShardId.getValue());

          // The freeze is committed without generating messages.
          bundle.getCommitOptions().setIgnoreMessageGeneration(true);

          bundle.commit();

          return true;

        } catch (Exception e) {
          PCLoggerCategory.ACCOUNT_TRANSFER.error("Exception was thrown when trying to freeze account: " + allAccountNumbers + " " + e);
          return false;
        }
      }
    }
  }

  /**
   * Unfreeze the frozenSet
   * @return true if the frozenSet was unfrozen, false otherwise
   */
  public static boolean unFreezeFrozenSet(FrozenSet frozenSet) {
    ArgCheck.nonNull(frozenSet, "frozenSet");

    // Unfreeze
    try {
      EntityBundleImpl bundle = (EntityBundleImpl) Transaction.newBundle();

      // The frozen set is added to the new bundle so that the unfreeze is recorded in that bundle
      // and committed with it.
      frozenSet = (FrozenSet) bundle.add(frozenSet);

      FrozenSets.unfreeze(frozenSet);

      bundle.getCommitOptions().setIgnoreMessageGeneration(true);

      bundle.commit();

      return true;

    } catch (Exception e) {
      PCLoggerCategory.ACCOUNT_TRANSFER.error("Exception was thrown when trying to unfreeze frozenSet: " + frozenSet.getDescription() + " " + e);
      return false;
    }
  }

  public static boolean purgeFrozenSet(FrozenSet frozenSet) {
    ArgCheck.nonNull(frozenSet, "frozenSet");

    try {
      Bundle bundle = Transaction.newBundle();

      frozenSet = (FrozenSet) bundle.add(frozenSet);

      // Member IDs are captured before the set is deleted.
      Set<Key> keysToEvict = Streams.stream(FrozenSets.getMembers(frozenSet)).map(KeyableBean::getID).collect(Collectors.toSet());

      FrozenSets.delete(frozenSet);

      bundle.commit();

      GlobalCache cache = PLDependenciesGateway.getGlobalCache();
      // Eviction runs only after a successful commit, so a failed purge leaves the cached beans in
      // place.
      keysToEvict.forEach(cache::evictBean);

      return true;
    } catch (Exception e) {
      PCLoggerCategory.ACCOUNT_TRANSFER.error("Exception was thrown when trying to purge frozenSet: " + " {} {}", frozenSet.getDescription(), e.getMessage());
      return false;
    }
  }


}
