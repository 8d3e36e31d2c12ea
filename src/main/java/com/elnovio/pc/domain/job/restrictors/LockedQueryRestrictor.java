/*
 * Narrows a Job query to jobs that have a PolicyPeriod whose locked flag is true. It first looks
 * for a PolicyPeriod subselect already on the query's Job ID. If there is one, the locked check
 * goes into that subselect's restriction, so stacked period filters apply to the same period row.
 * If there is none, it adds a new IN subselect on PolicyPeriod.Job.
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

/**
 * Filters for only locked Jobs
 */
public class LockedQueryRestrictor extends JobQueryRestrictor {
  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder iQuery) {
    IEntityPropertyInfo lockedProp = PolicyPeriod.LOCKED_DYNPROP.get(PolicyPeriod.TYPE.get());

    TableObjectImpl tableObject = SubselectFinder.findSubselect((IQuery)iQuery, Job.ID_PROP.get(),
        true, Sets.newHashSet((IEntityType)PolicyPeriod.TYPE.get()));

    // Reusing the found subselect means a period must be locked and also meet that subselect's
    // other conditions. A separate subselect would allow different periods to meet each condition.
    if (tableObject != null) {
      Restriction restriction = tableObject.getRestriction();
      restriction.compare(lockedProp, Relop.EQ_RELOP, true, true);

    } else {
      iQuery.subselect(Job.ID_PROP.get(), InOperation.CompareIn, PolicyPeriod.JOB_PROP.get())
          .compare(lockedProp, gw.api.database.Relop.Equals, true);
    }

    return (IQuery)iQuery;
  }
}
