/*
 * Narrows a Job query to jobs that have a PolicyPeriod in the given status. If the query already
 * has a PolicyPeriod subselect on Job ID, the status check is added to that subselect's
 * restriction. This means the same period must meet both that check and any earlier period
 * conditions. Otherwise a new IN subselect on PolicyPeriod.Job is added, comparing status for
 * equality.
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
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import typekey.PolicyPeriodStatus;

/**
 * Filters for Jobs with the specified Status
 */
public class StatusQueryRestrictor extends JobQueryRestrictor {
  private final PolicyPeriodStatus _status;

  public StatusQueryRestrictor(PolicyPeriodStatus status) {
    _status = status;
  }

  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder iQuery) {
    IEntityPropertyInfo statusProp = PolicyPeriod.STATUS_PROP.get();

    TableObjectImpl tableObject = SubselectFinder.findSubselect((IQuery)iQuery, Job.ID_PROP.get(),
        true, Sets.newHashSet((IEntityType)PolicyPeriod.TYPE.get()));

    // When LockedQueryRestrictor has already added its subselect, this branch puts status and
    // locked on the same period row.
    if (tableObject != null) {
      Restriction restriction = tableObject.getRestriction();
      restriction.compare(statusProp, Relop.EQ_RELOP, _status, true);

    } else {
      // Fallback path: it uses the platform Relop rather than the commons one used in the reuse
      // branch.
      iQuery.subselect(Job.ID_PROP.get(), InOperation.CompareIn, PolicyPeriod.JOB_PROP.get())
          .compare(statusProp, gw.api.database.Relop.Equals, _status);
    }

    return (IQuery)iQuery;
  }
}
