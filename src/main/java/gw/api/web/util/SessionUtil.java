/*
 * Static helpers that read and update history kept on the current PCWebSession, which each method
 * fetches from the web controller and casts. Jobs and policy periods go into the policy-and-job
 * list, and contacts and accounts go into their own lists. The getters return a list's items as a
 * SessionItem array. Plain string settings are also stored on the session and read back by name.
 */
package gw.api.web.util;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.web.controller.AccountList;
import com.elnovio.pc.web.controller.PCWebSession;
import com.elnovio.pc.web.controller.SessionItem;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.Contact;
import entity.Job;
import entity.PolicyPeriod;

public class SessionUtil {

  public static void addPoliciesToList (Job job)
  {
    PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
    // Only this method checks for a missing session; without one, the job is not recorded.
    if (session != null) {
      session.getPolicyAndJobList().add(job);
    }
  }

  public static SessionItem[] getPolicySessionState()
  {
    PCWebSession session = (PCWebSession)PLDependencies.getWebController().getSession();
    return session.getPolicyAndJobList().getItems();
  }

  public static SessionItem[] getContactSessionState()
  {
    PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
    return session.getContactList().getItems();
  }

  public static void addToPoliciesList(PolicyPeriod policyPeriod)
  {
    // Only promoted policy periods are added; others are ignored.
    if (policyPeriod.isPromoted()) {
      ((PCWebSession) PLDependencies.getWebController().getSession()).getPolicyAndJobList().add(policyPeriod);
    }
  }

  public static void addToContactsList(Contact contact)
  {
    ((PCWebSession) PLDependencies.getWebController().getSession()).getContactList().add(contact);
  }
  
  public static SessionItem[] getAccountHistory()
  {
    PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
    AccountList accountList = session.getAccountList();

    // Return the results.
    return accountList.getItems();
  }

  public static void addAccountToHistory(Account account) {
    // Accounts without an account number are left out of the history.
    if (account.getAccountNumber() != null) {
      ((PCWebSession) PLDependencies.getWebController().getSession()).getAccountList().add(account);
    }
  }
  
  public static Account getSavedAccount()
  {
    PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
    
    SessionItem accountInfo = session.getAccountList().getMostRecentAccount();
    // The most recent history item's key is used as the account number for a finder lookup, so a
    // full Account is loaded instead of the session item. With no history the method returns null.
    return (accountInfo == null) ? null : PCDependencies.getAccountFinder().findAccountByAccountNumber(accountInfo.getKey());
  }
  
  public static void putSetting(String name, String value)
  {
    PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
    session.putSetting(name, value);     
  }    
  
  public static String getSetting(String name)
  {
    PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
    return session.getSetting(name);    
  }
}
