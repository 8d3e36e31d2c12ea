/*
 * Bean-transfer failure raised when an account is not frozen; the message embeds the account's
 * string form.
 */
package gw.sharding;

import entity.Account;

import gw.api.beantransfer.BeanTransferException;

public class AccountNotFrozenException extends BeanTransferException {
  public AccountNotFrozenException(Account account) {
    super("Account " + account + " is not frozen");
  }
}
