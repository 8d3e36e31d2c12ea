/*
 * Quick-jump command that opens an account by its account number. findEntity returns the matching
 * account only when the current user holds the VIEW permission on it, and returns null otherwise.
 * getQueryProcessor supplies accounts whose number starts with the typed text.
 * handleEntityNotFound raises a user-visible error that includes the entered text. isPermitted
 * checks the view-account system permission.
 */
package com.elnovio.pc.web.navigator.commands;

import com.elnovio._generated.security.AccountPermKeys;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.internal.InternalMethods;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Account;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.quickjump.EntityViewCommand;
import gw.pl.persistence.core.Bean;

import typekey.SystemPermissionType;

public class AccountCommand extends EntityViewCommand {

  public AccountCommand(String userEnteredCommandText) {
    // The superclass receives the Account type, the account-number property as the key, VIEW as
    // the permission and "AccountFile" as the location name.
    super(userEnteredCommandText, Account.TYPE.get(), Account.ACCOUNTNUMBER_PROP.get(), AccountPermKeys.VIEW, "AccountFile");
  }

  protected String getCommandDisplaySuffix() {
    // The localized suffix is prefixed with two spaces.
    return "  " + new DisplayKey("Java.Account.RunCommandSuffix" ).localize();
  }

  protected Bean findEntity(String keyAsString) {
    Account account = PCDependencies.getAccountFinder().findAccountByAccountNumber(keyAsString);
    User currentUser = PLDependencies.getCommonDependencies().getCurrentUser();

    // When the permission is denied, the method returns null instead of throwing.
    return InternalMethods.asUserInternal(currentUser).hasPermission(account, AccountPermKeys.VIEW) ? account : null;
  }

  protected IQueryBeanResult<Account> getQueryProcessor(String queryString) {
    return PCDependencies.getAccountFinder().findAccountsStartingWithPrefix(queryString);
  }

  protected void handleEntityNotFound(String keyAsString) {
    throw new UserDisplayableException(
    new DisplayKey("Java.Error.Navigator.Command.AccountNotFound"), new Object[]{keyAsString});
  }

  public boolean isPermitted() {
    // The entity argument is null, so only the system permission TC_VIEWACCOUNT is checked.
    return InternalMethods.asUserInternal(PLDependencies.getCommonDependencies().getCurrentUser()).hasCustomPermission(null, SystemPermissionType.TC_VIEWACCOUNT);
  }

}
