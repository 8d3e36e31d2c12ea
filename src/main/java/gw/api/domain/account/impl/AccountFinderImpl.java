/*
 * Finds accounts and account summaries with database queries on Account, and init registers one
 * instance as the account finder. Number lookups use an exact or a prefix match on the account
 * number, and the user lookup uses a subselect on role assignments. Summaries are not queried:
 * summaryOf builds each one in memory, holding only the account and its number.
 */
package gw.api.domain.account.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.database.impl.ListQueryProcessor;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.AccountSummary;
import entity.AccountUserRoleAssignment;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.account.AccountFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountFinderImpl implements AccountFinder {

  public static void init() {
    // Each call registers a new instance in the dependency registry, replacing the one set before,
    // so it must run before callers fetch the account finder.
    PCDependencies.setAccountFinder(new AccountFinderImpl());
  }

  @Override
  public Account findAccountByPublicId(String publicId) {
    return (Account) PLDependencies.getCoreFinder().baseFindByPublicId(Account.TYPE.get(), publicId);
  }

  @Override
  public Account findAccountByAccountNumber(String accountNumber) {
    Query<Account> query = Queries.createQuery(Account.TYPE.get());
    query.compare(Account.ACCOUNTNUMBER_PROP.get(), Relop.Equals, accountNumber);
    // getAtMostOneRow gives null when no account has the number, and
    // findAccountSummaryByAccountNumber relies on that null.
    return query.select().getAtMostOneRow();
  }

  @Override
  public AccountSummary findAccountSummaryByAccountNumber(String accountNumber) {
    Account account = findAccountByAccountNumber(accountNumber);
    return account == null ? null : summaryOf(account);
  }

  /**
   * The accounts with these numbers, in the order of the numbers; numbers with no account are
   * left out.
   */
  @Override
  public Account[] findAccountsByAccountNumbers(String[] accountNumbers) {
    Query<Account> query = Queries.createQuery(Account.TYPE.get());
    query.compareIn(Account.ACCOUNTNUMBER_PROP.get(), accountNumbers);
    List<Account> accounts = new ArrayList<>();
    // The rows come back in the database's order, not the order of the numbers, which is why the
    // sort below is needed.
    query.select().forEach(accounts::add);
    List<String> order = Arrays.asList(accountNumbers);
    // Orders accounts by the position of their number in the input. For input {"B","A"}, comparing
    // account A with account B gives 1 - 0 = 1, so B sorts first. A repeated input number counts
    // only at its first position, because indexOf stops at the first match.
    accounts.sort((a, b) -> order.indexOf(a.getAccountNumber()) - order.indexOf(b.getAccountNumber()));
    return accounts.toArray(new Account[0]);
  }

  @Override
  public IQueryBeanResult<Account> findAccountsStartingWithPrefix(String prefix) {
    Query<Account> query = Queries.createQuery(Account.TYPE.get());
    // The third argument is false here, while the producer-code prefix search passes true to
    // ignore case.
    query.startsWith(Account.ACCOUNTNUMBER_PROP.get(), prefix, false);
    return query.select();
  }

  /**
   * Summaries of the accounts on which the user holds a role.
   */
  @Override
  public IQueryBeanResult<AccountSummary> findAccountSummariesForUser(User user) {
    Query<Account> query = Queries.createQuery(Account.TYPE.get());
    // Keeps each account whose ID is among the account values of role assignments for this user.
    // It acts as a filter on Account, so an account with several assignments for the user appears
    // once.
    query.subselect(Account.ID_PROP.get(), InOperation.CompareIn, AccountUserRoleAssignment.ACCOUNT_PROP.get())
        .compare(AccountUserRoleAssignment.ASSIGNEDUSER_PROP.get(), Relop.Equals, user);
    List<AccountSummary> summaries = new ArrayList<>();
    for (Account account : query.select()) {
      summaries.add(summaryOf(account));
    }
    // Wraps the list so callers get the same result type as the other finders; every summary has
    // already been built by the time this returns.
    return new ListQueryProcessor<>(summaries, AccountSummary.TYPE.get());
  }

  private AccountSummary summaryOf(Account account) {
    AccountSummary summary = new AccountSummary();
    summary.setAccount(account);
    summary.setAccountNumber(account.getAccountNumber());
    return summary;
  }
}
