package com.elnovio.pc.system.internal;

import entity.EffDatedBranch;
import entity.Policy;
import entity.PolicyPeriod;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import typekey.PolicyPeriodStatus;

/**
 * Access to the internal side of the product's entities.
 */
public class InternalMethods {

  public static PolicyInternal internal(Policy policy) {
    return new PolicyInternal(policy);
  }

  /**
   * The internal side of a policy: its bound periods.
   */
  public static class PolicyInternal {
    private final Policy _policy;

    PolicyInternal(Policy policy) {
      _policy = policy;
    }

    /**
     * For each term of the policy (one period ID), its most recent bound model.
     */
    public List<EffDatedBranch> getAllMostRecentBoundPeriods() {
      Map<Object, EffDatedBranch> byTerm = new LinkedHashMap<>();
      for (PolicyPeriod period : _policy.getPeriods()) {
        boolean bound = period.getModelNumber() != null
            || PolicyPeriodStatus.TF_BOUNDAUDIT.getTypeKeys().contains(period.getStatus());
        if (bound && period.isMostRecentModel()) {
          byTerm.put(period.getPeriodId(), period);
        }
      }
      return new ArrayList<>(byTerm.values());
    }

    /**
     * The most recent bound model of the latest term; null when nothing is bound.
     */
    public EffDatedBranch getLatestPeriodInternal() {
      return getAllMostRecentBoundPeriods().stream()
          .max(Comparator.comparing(branch -> ((PolicyPeriod) branch).getPeriodStart()))
          .orElse(null);
    }
  }
}
