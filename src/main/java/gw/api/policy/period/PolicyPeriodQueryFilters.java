/*
 * Static filters that add restrictions in place to a query builder on PolicyPeriod. Each public
 * method first validates the builder's entity type, then applies one or more private criteria
 * helpers. boundInForce applies its two criteria directly to the builder. bound puts its two
 * inside an or block, so a period that matches either one passes. Every criterion resolves its
 * property against the PolicyPeriod type, whatever the builder's type parameter is.
 */
package gw.api.policy.period;

import entity.EffDatedBranch;
import entity.KeyableBean;
import entity.PolicyPeriod;

import gw.api.database.ISelectQueryBuilder;
import gw.api.database.Relop;
import gw.api.util.TypeUtil;
import gw.lang.PublishInGosu;

import typekey.PolicyPeriodStatus;

/**
 * Constraints for queries on PolicyPeriods.
 */
@PublishInGosu
public class PolicyPeriodQueryFilters {

  /**
   * Match only locked branches
   */
  public static <T extends KeyableBean> void locked(ISelectQueryBuilder<T> periodQB) {
    // The type check runs before any criterion is added, so a builder of the wrong type is
    // rejected before it is changed.
    checkQueryBuilderType(periodQB);
    addLockedCriteria(periodQB);
  }

  /**
   * Match only non-null models
   */
  public static <T extends KeyableBean> void nonNullModel(ISelectQueryBuilder<T> periodQB ) {
    checkQueryBuilderType(periodQB);
    addNonNullModelCriteria(periodQB);
  }

  /**
   * Match only most recent model periods
   */
  public static <T extends KeyableBean> void inForce(ISelectQueryBuilder<T> periodQB) {
    checkQueryBuilderType(periodQB);
    addInforceCriteria(periodQB);
  }

  /**
   * Match only periods that are associated with a model or have a bound/audit status.
   */
  public static <T extends KeyableBean> void bound(ISelectQueryBuilder<T> periodQB) {
    checkQueryBuilderType(periodQB);
    // A period passes if its model number is non-null or its status is in the bound/audit filter,
    // for example a bound period that has no model yet.
    periodQB.or( orRestriction -> {
      addNonNullModelCriteria(orRestriction);
      addBoundAuditCriteria(orRestriction);
    });
  }

  /**
   * Match only most recent model periods that have a non-null model.
   */
  public static <T extends KeyableBean> void boundInForce(ISelectQueryBuilder<T> periodQB) {
    checkQueryBuilderType(periodQB);
    addNonNullModelCriteria(periodQB);
    addInforceCriteria(periodQB);
  }

  /**
   * Rejects query builders that are not on PolicyPeriod.
   */
  private static <T extends KeyableBean> void checkQueryBuilderType(ISelectQueryBuilder<T> periodQB) {
    // Nominal or structural assignability lets builders on PolicyPeriod subtypes through. Any
    // other type throws IllegalArgumentException.
    if (!TypeUtil.isNominallyOrStructurallyAssignable(PolicyPeriod.TYPE.get(), periodQB.getEntityType()) ) {
      throw new IllegalArgumentException("Expected a query builder on the PolicyPeriod table.");
    }
  }

  private static <T extends KeyableBean> void addNonNullModelCriteria(ISelectQueryBuilder<T> periodQB) {
    // A non-null model number marks a period that belongs to a model.
    periodQB.compare( EffDatedBranch.MODELNUMBER_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.NotEquals, null);
  }

  private static <T extends KeyableBean> void addLockedCriteria(ISelectQueryBuilder<T> periodQB) {
    periodQB.compare( EffDatedBranch.LOCKED_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.Equals, true);
  }

  private static <T extends KeyableBean> void addBoundAuditCriteria(ISelectQueryBuilder<T> periodQB) {
    // Matches any status among the type keys of the TF_BOUNDAUDIT filter.
    periodQB.compareIn( PolicyPeriod.STATUS_PROP.get(), PolicyPeriodStatus.TF_BOUNDAUDIT.getTypeKeys());
  }

  private static <T extends KeyableBean> void addInforceCriteria(ISelectQueryBuilder<T> periodQB) {
    // Keeps only the branch flagged as the most recent model.
    periodQB.compare( EffDatedBranch.MOST_RECENT_MODEL_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.Equals, true);
  }

}
