/*
 * Keeps jobs that have no period in an unclosed status. Unclosed statuses are all period status
 * typekeys minus the closed set, with expired taken out of the closed set. If the query already
 * has a `PolicyPeriod` subselect on Job ID, that subselect is limited to unclosed statuses.
 * Otherwise a NOT IN subselect excludes every job with any unclosed period.
 */
package com.elnovio.pc.domain.job.restrictors;

import com.google.common.collect.Sets;
import com.elnovio.pc.system.database.SubselectFinder;
import com.elnovio.pl.system.database.impl.TableObjectImpl;

import entity.Job;
import entity.PolicyPeriod;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Set;

import typekey.PolicyPeriodStatus;

class CompleteStatusQueryRestrictor extends JobQueryRestrictor {

  public CompleteStatusQueryRestrictor()
  {
  }

  @Override
  @SuppressWarnings({"ConstantConditions", "JavaDoc"})
  protected IQuery applyJobRestrictions(final IQueryBuilder iQueryBuilder) {

    IEntityPropertyInfo statusProp = PolicyPeriod.STATUS_PROP.get();

    // Expired periods are not treated as closed here.
    Set<PolicyPeriodStatus> closedStatuses = PolicyPeriod.statuses.getClosedPeriodStatusSet();
    // As a result, expired ends up in `unclosedStatuses`. In the NOT IN branch, an expired period
    // therefore keeps its job out of the result.
    closedStatuses.remove(PolicyPeriodStatus.TC_EXPIRED);

    TableObjectImpl tableObject = (TableObjectImpl) SubselectFinder.findSubselect((IQuery) iQueryBuilder, Job.ID_PROP.get(), false,
                                                                                    Sets.newHashSet(new IEntityType[]{PolicyPeriod.TYPE.get()}));
    Set<PolicyPeriodStatus> unclosedStatuses = Sets.newHashSet(PolicyPeriodStatus.TYPE.get().getTypeKeys(true));
    unclosedStatuses.removeAll(closedStatuses);

    if (tableObject != null)
    {
      // Narrows the existing period subselect to unclosed statuses instead of adding a new one.
      tableObject.getRestriction().compareValueListWithInClause(statusProp, unclosedStatuses.toArray());
    }
    else
    {
      // Excludes job IDs having any period with an unclosed status. A job with no periods at all
      // passes this test.
      iQueryBuilder.subselect(Job.ID_PROP.get(), InOperation.CompareNotIn, PolicyPeriod.JOB_PROP.get()).compareIn(statusProp, unclosedStatuses);
    }

    return (IQuery) iQueryBuilder;
  }
}
