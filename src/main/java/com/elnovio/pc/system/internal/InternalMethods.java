/*
 * Static bridge from an entity's public type to its internal type. Fourteen of the methods are
 * plain casts: they pass null through and throw ClassCastException if the instance is not of the
 * internal class. Policy is handled differently: internal(Policy) wraps the policy in a new
 * PolicyInternal, whose methods work out bound periods from the policy's periods and add
 * expiring-period restrictions to a caller's query. The rate book, match op, rate table and calc
 * routine methods return their argument unchanged, typed as the public entity.
 */
package com.elnovio.pc.system.internal;

import com.elnovio._generated.entity.AccountInternal;
import com.elnovio._generated.entity.ActivityInternal;
import com.elnovio._generated.entity.LookupInternal;
import com.elnovio._generated.entity.JobInternal;
import com.elnovio._generated.entity.MessageInternal;
import com.elnovio._generated.entity.PolicyContactRoleInternal;
import com.elnovio._generated.entity.PolicyPeriodInternal;
import com.elnovio._generated.entity.PolicyPeriodWorkflowInternal;
import com.elnovio._generated.entity.WorkflowSearchCriteriaInternal;

import entity.Account;
import entity.Activity;
import entity.CalcRoutineDefinition;
import entity.Lookup;
import entity.EffDatedBranch;
import entity.Job;
import entity.Message;
import entity.Policy;
import entity.PolicyContactRole;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;
import entity.RateBook;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;
import entity.WorkflowSearchCriteria;

import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;
import gw.api.database.Table;
import gw.api.util.DateUtil;
import gw.entity.ILinkPropertyInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import typekey.PolicyPeriodStatus;

/**
 * Gives PC code the internal interface of an entity: the members kept off its public interface,
 * such as the ID setters of a message or the bound periods of a policy.
 */
public class InternalMethods {

  /**
   * Only static members; no instances.
   */
  private InternalMethods() {
  }

  public static AccountInternal internal(Account account) {
    return (AccountInternal) account;
  }

  public static JobInternal asJobInternal(Job job) {
    return (JobInternal) job;
  }

  public static ActivityInternal internal(Activity activity) {
    return (ActivityInternal) activity;
  }

  public static LookupInternal asLookupInternal(Lookup lookup) {
    return (LookupInternal) lookup;
  }

  public static MessageInternal internal(Message message) {
    return (MessageInternal) message;
  }

  public static PolicyContactRoleInternal asPolicyContactRoleInternal(PolicyContactRole policyContactRole) {
    return (PolicyContactRoleInternal) policyContactRole;
  }

  /**
   * Same cast as asPolicyPeriodInternal under a second name.
   */
  public static PolicyPeriodInternal internal(PolicyPeriod policyPeriod) {
    return (PolicyPeriodInternal) policyPeriod;
  }

  public static PolicyPeriodWorkflowInternal internal(PolicyPeriodWorkflow workflow) {
    return (PolicyPeriodWorkflowInternal) workflow;
  }

  public static com.elnovio._generated.entity.AllowedPaymentMethodInternal internal(entity.AllowedPaymentMethod method) {
    return (com.elnovio._generated.entity.AllowedPaymentMethodInternal) method;
  }

  public static com.elnovio._generated.entity.PaymentPlanSummaryInternal internal(entity.PaymentPlanSummary summary) {
    return (com.elnovio._generated.entity.PaymentPlanSummaryInternal) summary;
  }

  public static com.elnovio._generated.entity.LossHistoryEntryInternal asLossHistoryEntryInternal(entity.LossHistoryEntry entry) {
    return (com.elnovio._generated.entity.LossHistoryEntryInternal) entry;
  }

  public static com.elnovio._generated.entity.SubmissionInternal asSubmissionInternal(entity.Submission submission) {
    return (com.elnovio._generated.entity.SubmissionInternal) submission;
  }

  public static PolicyPeriodInternal asPolicyPeriodInternal(PolicyPeriod policyPeriod) {
    return (PolicyPeriodInternal) policyPeriod;
  }

  public static WorkflowSearchCriteriaInternal asWorkflowSearchCriteriaInternal(WorkflowSearchCriteria criteria) {
    return (WorkflowSearchCriteriaInternal) criteria;
  }

  /**
   * A new wrapper on each call; it holds only the policy reference, so nothing worked out is kept
   * between calls.
   */
  public static PolicyInternal internal(Policy policy) {
    return new PolicyInternal(policy);
  }

  /**
   * Returns the same reference, with no cast; callers get the public type back.
   */
  public static RateBook asRateBookInternal(RateBook rateBook) {
    return rateBook;
  }

  public static RateTableMatchOp asRateTableMatchOpInternal(RateTableMatchOp matchOp) {
    return matchOp;
  }

  public static RateTableDefinition asRateTableDefinitionInternal(RateTableDefinition definition) {
    return definition;
  }

  public static CalcRoutineDefinition asCalcRoutineDefinitionInternal(CalcRoutineDefinition routine) {
    return routine;
  }

  /**
   * The internal side of a policy: its bound periods.
   */
  public static class PolicyInternal {
    /**
     * The policy whose periods every method reads.
     */
    private final Policy _policy;

    PolicyInternal(Policy policy) {
      _policy = policy;
    }

    /**
     * For each term of the policy (one period ID), its most recent bound model.
     */
    public List<EffDatedBranch> getAllMostRecentBoundPeriods() {
      // Keyed by period ID, so one entry per term; a later qualifying period with the same ID
      // replaces the value but keeps the first position. Example: qualifying periods A (ID 1), B
      // (ID 2), C (ID 1) give [C, B].
      Map<Object, EffDatedBranch> byTerm = new LinkedHashMap<>();
      for (PolicyPeriod period : _policy.getPeriods()) {
        // A period counts as bound if it has a model number, or if its status is in the
        // bound-audit typekey filter even without one.
        boolean bound = period.getModelNumber() != null
            || PolicyPeriodStatus.TF_BOUNDAUDIT.getTypeKeys().contains(period.getStatus());
        // Unbound periods and older models are skipped; a policy with no qualifying period gives
        // an empty list.
        if (bound && period.isMostRecentModel()) {
          byTerm.put(period.getPeriodId(), period);
        }
      }
      // A fresh list, so callers may change it without touching the map.
      return new ArrayList<>(byTerm.values());
    }

    /**
     * Restricts a query of policy periods to the bound, most recent, non-temporary, live and
     * uncanceled models that end within the lead time after the date. The policy term join it
     * makes is put in joins under PolicyPeriod.POLICYTERM_PROP.
     */
    public void addExpiringPeriodsRestrictions(IQueryBuilder<?> query, Integer leadTimeDays, Date date,
                                               Map<ILinkPropertyInfo, Table<PolicyPeriod>> joins) {
      // Each compare ANDs one more restriction onto the caller's query, which is changed in place.
      query.compare(PolicyPeriod.STATUS_PROP.get(), Relop.Equals, PolicyPeriodStatus.TC_BOUND);
      query.compare(PolicyPeriod.MOST_RECENT_MODEL_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.Equals, true);
      query.compare(PolicyPeriod.TEMPORARY_BRANCH_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.NotEquals, true);
      query.compare(PolicyPeriod.RETIRED_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.NotEquals, true);
      // Equals null keeps only periods with no cancellation date.
      query.compare(PolicyPeriod.CANCELLATIONDATE_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.Equals, null);
      // Only an upper bound: with a lead time of 30, every period ending up to 30 days after the
      // date passes, including periods that ended before it.
      query.compare(PolicyPeriod.PERIOD_END_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.LessThanOrEquals,
          DateUtil.addDays(date, leadTimeDays));
      // The join is added to the query and stored in the caller's map, replacing any earlier entry
      // under the same key.
      joins.put(PolicyPeriod.POLICYTERM_PROP.get(), query.join(PolicyPeriod.POLICYTERM_PROP.get()));
    }

    /**
     * The most recent bound model of the latest term; null when nothing is bound.
     */
    public EffDatedBranch getLatestPeriodInternal() {
      // The cast holds because getAllMostRecentBoundPeriods only puts PolicyPeriods in its list;
      // with an empty list, orElse gives null.
      return getAllMostRecentBoundPeriods().stream()
          .max(Comparator.comparing(branch -> ((PolicyPeriod) branch).getPeriodStart()))
          .orElse(null);
    }
  }
}
