/*
 * Logs the period ID at info level, checks two preconditions, then hands a temporary cloned policy
 * period to the purger from PCDependencies.
 */
package gw.api.policy.period;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.PolicyPeriod;

import gw.api.system.PCLoggerCategory;

import java.rmi.RemoteException;

import org.slf4j.Logger;

import typekey.PolicyPeriodCloneStatus;

public class QuoteClonePurger {
  private static final Logger LOG = PCLoggerCategory.QUOTING;

  public static void purgeClone(PolicyPeriod policyPeriod) throws RemoteException {
    LOG.info("PurgeQuoteCLoneWorkQueue Period: " + policyPeriod.getID());
    // Both checks throw IllegalStateException before anything is sent. Only a temporary branch
    // whose clone status is purgeable reaches the purger.
    if(! policyPeriod.isTemporaryBranch())
      throw new IllegalStateException("Should not be trying to purge a non temporary period");

    if(policyPeriod.getTemporaryCloneStatus() != PolicyPeriodCloneStatus.TC_PURGEABLE)
      throw new IllegalStateException("Temporary Clone Status is not Purgeable");

    PCDependencies.getPurger().sendClonedPolicyPeriodToBePurged(policyPeriod);
  }
}
