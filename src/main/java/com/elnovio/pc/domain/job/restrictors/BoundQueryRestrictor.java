/*
 * Limits a Job query to jobs that have a bound policy period and a close date. If the query
 * already holds a `PolicyPeriod` subselect on Job ID, an OR restriction is attached to it: model
 * number not null, or status in the bound-audit filter. Otherwise a new period subselect filtered
 * by `PolicyPeriodQueryFilters.bound` is added. The query is then passed through a close-date
 * restrictor.
 */
package com.elnovio.pc.domain.job.restrictors;

import com.google.common.collect.Sets;
import com.elnovio.commons.util.Relop;
import com.elnovio.pc.system.database.SubselectFinder;
import com.elnovio.pl.system.database.Restriction;
import com.elnovio.pl.system.database.impl.TableObjectImpl;

import entity.Job;
import entity.PolicyPeriod;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.policy.period.PolicyPeriodQueryFilters;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import typekey.PolicyPeriodStatus;

class BoundQueryRestrictor extends JobQueryRestrictor {

  public BoundQueryRestrictor()
  {
  }

  @Override
  @SuppressWarnings({"ConstantConditions", "JavaDoc"})
  protected IQuery applyJobRestrictions(final IQueryBuilder iQueryBuilder) {

    TableObjectImpl tableObject = (TableObjectImpl) SubselectFinder.findSubselect((IQuery) iQueryBuilder, Job.ID_PROP.get(), true,
            Sets.newHashSet(new IEntityType[]{PolicyPeriod.TYPE.get()}));

    IEntityPropertyInfo modelNumberProp = PolicyPeriod.MODELNUMBER_DYNPROP.get(PolicyPeriod.TYPE.get());

    if (tableObject != null)
    {
      // Reuses the period subselect the query already has instead of adding a second one.
      Restriction orRestriction = tableObject.getRestriction().createOrRestriction();
      orRestriction.compare(modelNumberProp, Relop.NE_RELOP, null, true);
      orRestriction.compareValueListWithInClause(PolicyPeriod.STATUS_PROP.get(), PolicyPeriodStatus.TF_BOUNDAUDIT.getTypeKeys().toArray());
    }
    else
    {
      PolicyPeriodQueryFilters.bound(
              iQueryBuilder.subselect(Job.ID_PROP.get(), InOperation.CompareIn, PolicyPeriod.JOB_PROP.get()));
    }

    // `UNSET_DATE` is null, so NotEquals keeps only jobs whose close date is set. The query
    // returned is the one produced by the nested restrictor.
    return new CloseDateQueryRestrictor(gw.api.database.Relop.NotEquals, UNSET_DATE).restrictOn((IQuery) iQueryBuilder);
  }
}
