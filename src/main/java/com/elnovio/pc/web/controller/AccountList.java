/*
 * Keeps the current user's recently viewed accounts in a bounded buffer and mirrors them to a user
 * preference as a '|'-separated string. The constructor loads that string, looks up the accounts
 * and replays them oldest first through addNoPersist. add then moves an account to the newest end
 * and writes the list back. The buffer drops its oldest entry once full.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.logging.PLLoggerCategory;

import entity.Account;

import gw.api.system.PCConfigParameters;
import gw.api.web.userpreference.UserPreferencesOfCurrentUser;
import gw.internal.ext.org.apache.commons.collections.buffer.CircularFifoBuffer;
import gw.pl.util.ArgCheck;

import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class AccountList {
  private CircularFifoBuffer _items;
  private AccountInfo _mostRecentAccount = null;

  public static final int MAXIMUM_RECENT_ACCOUNTS = 10;

  public AccountList() {
    loadAccountList();
  }

  public AccountInfo[] getItems() {
    // The buffer iterates oldest to newest, so reversing gives newest first: adding A1 then A2
    // yields [A2, A1].
    AccountInfo[] accountInfos = (AccountInfo[]) _items.toArray(new AccountInfo[_items.size()]);
    ArrayUtils.reverse(accountInfos);
    return accountInfos;
  }

  public AccountInfo getMostRecentAccount() {
    return _mostRecentAccount;
  }

  public void add(Account account) {
    addNoPersist(account);
    saveAccountList();
  }

  public static int getMaxRecentAccounts() {
    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    Integer maxAccounts = userPreferences.getMaxRecentAccounts();
    // A missing, zero or negative user preference falls back to the configuration parameter.
    return maxAccounts != null && maxAccounts > 0 ? maxAccounts : PCConfigParameters.MaxRecentAccounts.getValue();
  }

  void addNoPersist(Account account) {
    // The account number becomes the item's key and serialized form, so a null one is rejected.
    ArgCheck.satisfiesCriteria(account.getAccountNumber() != null, "null account number");
    AccountInfo accountInfo = createAccountInfo(account);
    addNoPersist(accountInfo);
  }

  void addNoPersist(AccountInfo accountInfo) {
    // Removing an equal entry first means a re-added account moves to the newest position instead
    // of taking a second slot.
    _items.remove(accountInfo);
    _items.add(accountInfo);
    _mostRecentAccount = accountInfo;
  }

  @NotNull
  protected AccountInfo createAccountInfo(Account account) {
    return new AccountInfo(account);
  }

  void loadAccountList() {
    int maxRecentAccounts = getMaxRecentAccounts();
    // Capacity is read only at load, so a changed limit applies from the next load on.
    _items = new CircularFifoBuffer(maxRecentAccounts);

    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    try {
      String[] accountNumbers = StringUtils.split(userPreferences.getLastAccounts(), '|');
      // StringUtils.split returns null for a null preference, meaning nothing has been saved yet.
      if (accountNumbers != null) {
        createItems(accountNumbers);
      }
    } catch (RuntimeException e) {
      PLLoggerCategory.UI.error("Could not restore AccountList", e);
      // A failed restore leaves an empty list rather than a partial one.
      _items.clear();
    }
  }

  protected void createItems(String[] accountNumbers) {
    Account[] accounts = PCDependencies.getAccountFinder().findAccountsByAccountNumbers(accountNumbers);
    // Null entries in the lookup result are skipped; the rest are added without saving.
    Arrays.stream(accounts).filter(Objects::nonNull).forEach(this::addNoPersist);
  }

  void saveAccountList() {
    StringBuilder lastAccounts = new StringBuilder();
    for (Object item : _items) {
      AccountInfo account = (AccountInfo) item;
      if (lastAccounts.length() > 0) {
        lastAccounts.append('|');
      }
      lastAccounts.append(account.serialize());
    }

    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    // Preferences are committed only when the joined string differs from the stored one, which
    // avoids needless writes.
    if (!StringUtils.equals(lastAccounts.toString(), userPreferences.getLastAccounts())) {
      userPreferences.setLastAccounts(lastAccounts.toString());
      userPreferences.commitUserPreferences();
    }
  }
}
