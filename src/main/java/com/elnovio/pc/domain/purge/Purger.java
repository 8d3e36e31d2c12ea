package com.elnovio.pc.domain.purge;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.PolicyPeriod;

import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

/**
 * Purges jobs and policy periods. Registered in {@code PCDependencies} at start.
 */
public class Purger {

  public static void init() {
    PCDependencies.setPurger(new Purger());
  }

  /**
   * Purges a temporary clone of a policy period: the period is deleted.
   */
  public void sendClonedPolicyPeriodToBePurged(PolicyPeriod period) {
    Bundle bundle = Transaction.newBundle();
    bundle.delete(period);
    bundle.commit();
  }
}
