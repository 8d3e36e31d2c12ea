package com.elnovio.pc.domain.job;

import entity.PolicyPeriod;

import java.util.Comparator;

/**
 * Utility class used when ordering quotes (PolicyPeriod) by their BranchNumber.
 */
public class PolicyPeriodBranchNumberComparator implements Comparator {

  /**
   * Orders by ascending BranchNumber.
   */
  public int compare(Object o1, Object o2) {
    PolicyPeriod pp1 = (PolicyPeriod) o1;
    PolicyPeriod pp2 = (PolicyPeriod) o2;

    Integer bn1 = pp1.getBranchNumber();
    Integer bn2 = pp2.getBranchNumber();
    // A null BranchNumber on either period throws NullPointerException.
    return bn1.compareTo(bn2);
  }
}
