package com.elnovio.pc.testsupport;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;
import com.elnovio.pl.system.integration.messaging.dispatch.MessagingHelper;

import entity.Account;
import entity.AccountSummary;
import entity.Policy;
import entity.PolicyPeriod;
import entity.Submission;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.domain.account.AccountFinder;
import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bundle;

/**
 * Accounts, policies and periods for the messaging tests, the messaging configuration, and the two
 * services whose product classes are not in the build yet: account lookup by number over the store
 * (AccountFinderImpl) and destination primary object types (PCMessagingHelperImpl, which needs the
 * query stand-in).
 */
public class MessagingData {

  /** An empty messaging configuration, registered. */
  public static MessagingConfiguration configuration() {
    MessagingConfiguration config = new MessagingConfiguration();
    PLDependencies.setMessagingConfiguration(config);
    PLDependencies.setMessagingHelper(new ConfiguredPrimaryObjects());
    PCDependencies.setAccountFinder(new StoreAccountFinder());
    return config;
  }

  public static Account account(Bundle bundle, String number) {
    Account account = new Account(bundle);
    account.setAccountNumber(number);
    return account;
  }

  public static PolicyPeriod period(Bundle bundle, Account account, String policyNumber) {
    Policy policy = new Policy(bundle);
    policy.setAccount(account);
    Submission job = new Submission(bundle);
    job.setPolicy(policy);
    PolicyPeriod period = new PolicyPeriod(bundle);
    period.setPolicy(policy);
    period.setJob(job);
    period.setPolicyNumber(policyNumber);
    job.addToPeriods(period);
    return period;
  }

  /** The configured primary object entity of a destination, Account when it names none. */
  private static class ConfiguredPrimaryObjects implements MessagingHelper {
    @Override
    public IEntityType getPrimaryObjectType(int destID) {
      String name = PLDependencies.getMessagingConfiguration().getPrimaryObject(destID);
      return (IEntityType) TypeSystem.getByFullName("entity." + (name == null ? "Account" : name));
    }
  }

  /** Looks accounts up by number among the committed ones. */
  private static class StoreAccountFinder implements AccountFinder {
    @Override
    public Account findAccountByAccountNumber(String accountNumber) {
      for (Account account : BeanStore.all(Account.class)) {
        if (account.getAccountNumber().equals(accountNumber)) {
          return account;
        }
      }
      return null;
    }

    @Override
    public Account findAccountByPublicId(String publicId) {
      throw new UnsupportedOperationException();
    }

    @Override
    public AccountSummary findAccountSummaryByAccountNumber(String accountNumber) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Account[] findAccountsByAccountNumbers(String[] accountNumbers) {
      throw new UnsupportedOperationException();
    }

    @Override
    public IQueryBeanResult<Account> findAccountsStartingWithPrefix(String prefix) {
      throw new UnsupportedOperationException();
    }

    @Override
    public IQueryBeanResult<AccountSummary> findAccountSummariesForUser(User user) {
      throw new UnsupportedOperationException();
    }
  }
}
