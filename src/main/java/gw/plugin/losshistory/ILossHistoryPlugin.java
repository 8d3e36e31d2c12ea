package gw.plugin.losshistory;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import entity.LossFinancials;

import gw.lang.PublishInGosu;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Published to Gosu as a plugin contract. Both lookups declare RemoteException, so callers must
 * handle a failed remote call. The account lookup returns one LossFinancials per quote, policy or
 * job, not a single total.
 */
@PublishInGosu
public interface ILossHistoryPlugin extends InternalPlugin {


  /**
   * Provides financial loss information for the specified policy number.
   * @param policyNumber The policy number to get loss financial information for
   * @param asOfDate The date in which loss financial information is requested
   * @return LossFinancials object that contains the loss
   * financial information for a specified policy.
   */
  public LossFinancials getLossFinancialsForPolicy(String policyNumber, Date asOfDate)
      throws RemoteException;

  /**
   * Provides an array of financial loss information for the specified account number.
   * @param accountNumber The account to get loss financial information for.
   * @return Array of LossFinancials objects. The array will contain a LossFinancials
   * object for each quote, policy, or job for the specified accountNumber.
   */
  public LossFinancials[] getLossFinancialsForAccount(String accountNumber)
      throws RemoteException;

}
