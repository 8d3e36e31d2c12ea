/*
 * Session item for one account, keyed by account number and labelled with that number plus the
 * holder's display name cut to 20 characters. Navigating to it forwards to the account-file
 * destination with the key.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pl.web.navigation.Location;

import entity.Account;
import entity.Contact;

import gw.api.locale.DisplayKey;

import org.apache.commons.lang3.StringUtils;

public class AccountInfo extends SessionItem {
  private static final int MAX_CONTACT_NAME_DISPLAY_LENGTH = 20;
  private final String _key;
  private String _label;

  protected AccountInfo(String key, String label) {
    _key = key;
    _label = label;
  }

  /**
   * The label is fixed here; updateLabel is the only way to refresh it after the holder changes.
   */
  public AccountInfo(Account account) {
    this(
        getKeyForAccount(account),
        DisplayKey.get(
            "Java.AccountTab.AccountItemLabel",
            account.getAccountNumber(),
            abbreviatedAccountHolderName(getAccountHolderContactDisplayName(account))
        )
    );
  }

  private static String getAccountHolderContactDisplayName(Account account) {
    // Falls back to an empty name when the account has no holder or the holder has no contact, so
    // the label can still be built.
    String accountHolderContactDisplayName = "";
    if (account.getAccountHolder() != null && account.getAccountHolder().getAccountContact() != null) {
      accountHolderContactDisplayName = account.getAccountHolder().getAccountContact().getDisplayName();
    }
    return accountHolderContactDisplayName;
  }

  private static String abbreviatedAccountHolderName(String accountHolderContactName) {
    // StringUtils.abbreviate keeps names of up to 20 characters as they are and cuts longer ones
    // to 17 characters plus "...".
    return StringUtils.abbreviate(accountHolderContactName, MAX_CONTACT_NAME_DISPLAY_LENGTH);
  }

  @Override
  public String getKey() {
    return _key;
  }

  @Override
  public String getLabel() {
    return _label;
  }

  public void updateLabel(Account account, Contact contact) {
    _label = DisplayKey.get("Java.AccountTab.AccountItemLabel", account.getAccountNumber(), abbreviatedAccountHolderName(contact.getDisplayName()));
  }

  @Override
  public String serialize() {
    // The serialized form is just the account number, which AccountList splits back out and looks
    // up again on load.
    return getKey();
  }

  public static String getKeyForAccount(Account account) {
    return account.getAccountNumber();
  }

  @Override
  public Location moveToDestination() {
    return PCConstructors.AccountFileDoRetrievalForward.getDestination(getKey()).go();
  }
}
