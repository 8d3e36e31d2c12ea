package gw.api.domain.account;

import entity.Account;
import entity.AccountSummary;
import entity.User;

import gw.api.database.IQueryBeanResult;

public interface AccountFinder {
  public Account findAccountByPublicId( String publicId );
  public Account findAccountByAccountNumber( String accountNumber );
  public AccountSummary findAccountSummaryByAccountNumber( String accountNumber );
  /**
   * Takes many numbers in one call and returns an array, unlike the query-result lookups.
   */
  public Account[] findAccountsByAccountNumbers( String[] accountNumbers );
  /**
   * Prefix search returns a query result, as findAccountSummariesForUser does, not an array.
   */
  public IQueryBeanResult<Account> findAccountsStartingWithPrefix( String prefix );

  /**
   * @param user the user whose accounts are looked up
   * @return accounts accessible by the specified user.
   */
  public IQueryBeanResult<AccountSummary> findAccountSummariesForUser( User user );
}
