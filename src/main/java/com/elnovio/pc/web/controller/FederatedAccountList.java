/*
 * Account list whose items are FederatedAccountInfo entries restored from their saved JSON instead
 * of by account lookup. It reloads from user preferences on every getItems call, so it shows lists
 * saved since it was built.
 */
package com.elnovio.pc.web.controller;

import entity.Account;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class FederatedAccountList extends AccountList {
  /**
   * Creates the appropriate federated AccountInfo instance.
   */
  @NotNull
  @Override
  protected FederatedAccountInfo createAccountInfo(Account account) {
    return new FederatedAccountInfo(account);
  }

  @Override
  public AccountInfo[] getItems() {
    this.loadAccountList();
    return super.getItems();
  }

  @Override
  protected void createItems(String[] accountNumbers) {
    Arrays.stream(accountNumbers)
        .map(FederatedAccountInfo::deserialize)
        .forEach(this::addNoPersist);
  }
}
