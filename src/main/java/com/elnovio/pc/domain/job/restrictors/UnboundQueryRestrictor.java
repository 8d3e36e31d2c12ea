/*
 * Narrows a Job query to jobs that have no PolicyPeriod matching the bound conditions. If an
 * existing PolicyPeriod subselect on Job ID is found, it gets an OR group added to its
 * restriction. The group matches periods with a non-null model number or with a status in the
 * BoundAudit typekey group. Otherwise a NOT IN subselect filtered by
 * PolicyPeriodQueryFilters.bound is added.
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

/**
 * Filters for only unbound Jobs
 */
class UnboundQueryRestrictor extends JobQueryRestrictor {
  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder iQuery) {
    IEntityPropertyInfo modelNumberProp = PolicyPeriod.MODELNUMBER_DYNPROP.get(PolicyPeriod.TYPE.get());

    // Passes false to the finder, where the status and locked restrictors pass true.
    TableObjectImpl tableObject = SubselectFinder.findSubselect((IQuery)iQuery, Job.ID_PROP.get(),
        false, Sets.newHashSet((IEntityType)PolicyPeriod.TYPE.get()));

    if (tableObject != null) {
      // The OR group sits inside the found subselect's restriction, so either condition is enough
      // for a period to match there.
      Restriction orRestriction = tableObject.getRestriction().createOrRestriction();
      orRestriction.compare(modelNumberProp, Relop.NE_RELOP, null, true);
      orRestriction.compareValueListWithInClause(
          PolicyPeriod.STATUS_PROP.get(), PolicyPeriodStatus.TF_BOUNDAUDIT.getTypeKeys().toArray());

    } else {
      // NOT IN drops every job that has at least one period matching the bound filter.
      PolicyPeriodQueryFilters.bound(iQuery.subselect(
          Job.ID_PROP.get(), InOperation.CompareNotIn, PolicyPeriod.JOB_PROP.get()));
    }

    return (IQuery)iQuery;
  }
}
