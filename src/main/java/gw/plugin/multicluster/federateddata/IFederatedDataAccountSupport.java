package gw.plugin.multicluster.federateddata;

import gw.api.iterator.IteratorBackingDataSorting;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;

import java.util.List;

/**
 * The federated data support for account data, which includes the ability to create, update and delete account data.
 * It also includes the ability to do searches on account data.
 */
@PublishInGosu
public interface IFederatedDataAccountSupport {

  /**
   * Creates an account in the federated data.
   *
   * @param account The account data to create.
   */
  void createAccount(String account);

  /**
   * Updates an account in the federated data.
   *
   * @param accountId The ID of the account to update.
   * @param account   The account data to update.
   */
  void updateAccount(String accountId, String account);

  /**
   * Deletes an account in the federated data.
   *
   * @param accountNumber The account number to delete.
   */
  void deleteAccount(String accountNumber);

  /**
   * Finds accounts owned by the user.
   *
   * @param userId  the user assignable identifying the user
   * @param filter  is used to filter accounts
   * @param offset  is the offset to retrieve from
   * @param limit   limits the number of accounts to retrieve
   * @param sorting is used to sort accounts
   * @return accounts that match the given conditions
   */
  List<? extends DesktopDataDTO> findAccounts(String userId, IFederatedDataFilter filter, int offset, int limit,
                                              List<IteratorBackingDataSorting> sorting);

  /**
   * Gets the number of accounts owned by the user.
   *
   * @param userId the user assignable identifying the user
   * @param filter is used to filter accounts
   * @return the number of accounts that match the given conditions
   */
  int getAccountCount(String userId, IFederatedDataFilter filter);
}
