/*
 * Adds an account resync operation to the messaging tools service. The account is found by its
 * number and then passed, by internal ID, to the messaging helper for the given destination.
 */
package gw.api.webservice.pc.messagingTools;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.integration.messaging.dispatch.PCMessagingHelper;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.Account;

import gw.api.webservice.exception.BadIdentifierException;
import gw.api.webservice.exception.DataConversionException;
import gw.api.webservice.messagingTools.MessagingToolsImpl;
import gw.lang.PublishInGosu;

@PublishInGosu
public class PCMessagingToolsImpl extends MessagingToolsImpl {

  public void resyncAccount(int destID, String accountNumber) throws DataConversionException {
    final Account account = Account.finder.findAccountByAccountNumber(accountNumber);
    // An unknown account number fails with BadIdentifierException, thrown before the try block so
    // it is not wrapped.
    if (account == null) {
      throw new BadIdentifierException(new DisplayKey("Java.MessagingTools.AccountLookupFailure").localize(accountNumber));
    }

    try {
      // The helper takes the raw value of the account's ID, not the account number.
      getPCMessagingHelper().resyncAccount(destID, account.getID().getValue());
    }
    catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  private PCMessagingHelper getPCMessagingHelper() {
    return PCDependencies.getMessagingHelper();
  }
}
