/*
 * Narrows a renewal work-queue query to policy periods whose renewal should start, then adds
 * Oracle optimizer hints. A throwaway Policy adds the expiring-period restrictions using the
 * configured renewal lead time, and records its joins in a map. The PolicyTerm join is read back
 * from that map and given extra conditions. Finally an index fast full scan hint over PolicyPeriod
 * columns and a full-scan hint on the term table are attached.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.database.query.impl.OracleFullQueryHint;

import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyTerm;

import gw.api.database.BooleanExpression;
import gw.api.database.IQueryBuilder;
import gw.api.database.ISelectQueryBuilder;
import gw.api.database.QueryHint;
import gw.api.database.QueryHints;
import gw.api.database.Relop;
import gw.api.database.Restriction;
import gw.api.database.Table;
import gw.api.system.PCConfigParameters;
import gw.api.util.DateUtil;
import gw.entity.IEntityPropertyInfo;
import gw.entity.ILinkPropertyInfo;

import java.util.Date;
import java.util.HashMap;

import typekey.PolicyTermArchiveState;

public class WorkQueueDBUtil {

  public static void findPoliciesUpForRenewal(IQueryBuilder<?> queryBuilder, final Date renewalStartDate) {
    // Neither the new bundle nor the Policy is committed or used after the restriction call.
    EntityBundleImpl bundle = new EntityBundleImpl();
    Policy policy = new Policy(bundle);
    HashMap<ILinkPropertyInfo, Table<PolicyPeriod>> joins = new HashMap<ILinkPropertyInfo, Table<PolicyPeriod>>();
    // The call fills joins keyed by link property; the code below needs it to hold an entry for
    // PolicyPeriod.POLICYTERM_PROP.
    InternalMethods.internal(policy).addExpiringPeriodsRestrictions(queryBuilder,
        PCConfigParameters.RenewalProcessLeadTime.getValue(),
        renewalStartDate, joins);

    // Add extra criteria - only select the Periods where we need to start renewal.

    Table<PolicyPeriod> termTable = joins.get(PolicyPeriod.POLICYTERM_PROP.get());

    termTable.compare(PolicyTerm.POLICYTERMARCHIVESTATE_PROP.get(), Relop.Equals, PolicyTermArchiveState.TC_NOTARCHIVED);
    // The two compares inside or() are alternatives, so a non-archived term matches when its next
    // check date is unset or on or before renewalStartDate trimmed to midnight. For a run at 3 pm,
    // a check date at that day's midnight matches, and one at 10 am that day does not.
    termTable.or(new BooleanExpression<PolicyPeriod>() {
      @Override
      public void execute(Restriction<PolicyPeriod> restriction) {
        restriction.compare(PolicyTerm.NEXTRENEWALCHECKDATE_PROP.get(), Relop.Equals, null)
            .compare(PolicyTerm.NEXTRENEWALCHECKDATE_PROP.get(), Relop.LessThanOrEquals, DateUtil.trimToMidnight(renewalStartDate));
      }
    });

    // Callers must pass a builder that is also an ISelectQueryBuilder, since hints are added
    // through it.
    ISelectQueryBuilder selectQueryBuilder = (ISelectQueryBuilder) queryBuilder;
    addIndexFFSHint(selectQueryBuilder);
    addFullHint(selectQueryBuilder, termTable);
  }

  /**
   * Casts the generic hint to OracleFullQueryHint to set which table the full-scan hint targets.
   */
  private static void addFullHint(ISelectQueryBuilder queryBuilder, Table<PolicyPeriod> table) {
    QueryHint fullHint = QueryHints.createOracleFullHint();
    ((OracleFullQueryHint) (Object) fullHint).setTable(table);
    queryBuilder.addHint(fullHint);
  }

  /**
   * Lists the columns for the index fast full scan hint: policy term, policy and ID, plus the
   * retired, most-recent-model, temporary-branch, period-end and cancellation-date dynamic
   * properties.
   */
  private static void addIndexFFSHint(ISelectQueryBuilder queryBuilder) {
    IEntityPropertyInfo[] hintFFS = {
        PolicyPeriod.POLICYTERM_PROP.get(),
        PolicyPeriod.RETIRED_DYNPROP.get(PolicyPeriod.TYPE.get()),
        PolicyPeriod.MOST_RECENT_MODEL_DYNPROP.get(PolicyPeriod.TYPE.get()),
        PolicyPeriod.TEMPORARY_BRANCH_DYNPROP.get(PolicyPeriod.TYPE.get()),
        PolicyPeriod.PERIOD_END_DYNPROP.get(PolicyPeriod.TYPE.get()),
        PolicyPeriod.CANCELLATIONDATE_DYNPROP.get(PolicyPeriod.TYPE.get()),
        PolicyPeriod.POLICY_PROP.get(),
        PolicyPeriod.ID_PROP.get()
      };

    QueryHint indexFFS = QueryHints.createOracleIndexFFSHint(hintFFS);
    queryBuilder.addHint(indexFFS);
  }
}
