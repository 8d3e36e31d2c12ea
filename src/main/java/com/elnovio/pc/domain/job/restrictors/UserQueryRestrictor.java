/*
 * Narrows a Job query to jobs assigned to one user, either through a JobUserRoleAssignment or
 * through a recent, non-canceled Activity. The incoming query is deep-cloned first. The original
 * gets the role-assignment subselect and the clone gets the activity subselect, and the two are
 * unioned. Both halves carry the same Oracle index hint on Job columns. The activity subselect
 * also gets its own index hint on Activity columns.
 */
package com.elnovio.pc.domain.job.restrictors;

import com.elnovio.pl.system.database.Query;

import entity.Activity;
import entity.Assignable;
import entity.Job;
import entity.JobUserRoleAssignment;
import entity.User;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.QueryHint;
import gw.api.database.QueryHints;
import gw.api.database.Relop;
import gw.api.database.Table;
import gw.api.system.PCConfigParameters;
import gw.api.util.DateUtil;
import gw.entity.IEntityPropertyInfo;
import gw.entity.ILinkPropertyInfo;

import java.util.Date;

import typekey.ActivityStatus;

/**
 * Filters for Jobs assigned to the given user either via assignment role or activity.
 */
class UserQueryRestrictor extends JobQueryRestrictor {
  private final User _user;

  public UserQueryRestrictor(User user) {
    _user = user;
  }

  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder lhs) {
    // The clone must be taken before lhs is changed. Otherwise the role-assignment subselect would
    // also land on the right-hand query and the union would lose activity-only matches.
    final IQueryBuilder rhs = (IQueryBuilder) gw.api.database.Query.fromRawQuery((Query) ((IQuery) lhs).getRawQuery().deepClone());

    // The same hint object is added to both halves, so each side of the union asks the Oracle
    // optimizer for the same index.
    IEntityPropertyInfo[] hintColumns = { Job.ID_PROP.get(), Job.RETIRED_DYNPROP.get(Job.TYPE.get()), Job.CLOSEDATE_PROP.get(), Job.SUBTYPE_PROP.get(), Job.CREATETIME_PROP.get() };
    QueryHint hint = QueryHints.createOracleIndexHint(hintColumns);
    ((gw.api.database.Query) lhs).addHint(hint);
    ((gw.api.database.Query) rhs).addHint(hint);

    //add user role assignments to existing query (alias all properties to use left hand side)
    subselectVia(lhs, (ILinkPropertyInfo) JobUserRoleAssignment.JOB_PROP.get());

    //now that we have a snapshot and right hand query...
    subselectViaActivity(rhs);

    // The union returns jobs found by either path. A job found by both paths is matched on each
    // side.
    return ((IQuery)lhs).union((IQuery)rhs);
  }

  /**
   * Overload for the role-assignment side, which adds no Activity index hint.
   */
  private IQueryBuilder subselectVia(IQueryBuilder query, ILinkPropertyInfo jobLink) {
    return subselectVia(query, jobLink, false);
  }

  private IQueryBuilder subselectVia(IQueryBuilder query, ILinkPropertyInfo jobLink, boolean addHint) {
    final Table assignableTable = query.subselect(
        Job.ID_PROP.get(),
        InOperation.CompareIn,
        jobLink
    );

    // Only the activity side passes true. These hint columns are Activity properties, so they only
    // fit an Activity subselect.
    if (addHint) {
      IEntityPropertyInfo[] hintColumns = { Activity.ASSIGNEDUSER_DYNPROP.get(Activity.TYPE.get()),
          Activity.RETIRED_DYNPROP.get(Activity.TYPE.get()), Activity.STATUS_PROP.get(), 
          Activity.UPDATETIME_PROP.get(), Activity.CREATETIME_PROP.get(), Activity.JOB_PROP.get() };
      QueryHint hint = QueryHints.createOracleIndexHint(hintColumns);
      assignableTable.addHint(hint);
    }

    // The assigned-user property is resolved on the link's owning type. For
    // JobUserRoleAssignment.JOB_PROP that type is JobUserRoleAssignment, and for Activity.JOB_PROP
    // it is Activity.
    assignableTable.compare(
        Assignable.ASSIGNEDUSER_DYNPROP.get(jobLink.getOwnersType()),
        Relop.Equals,
        _user
    );

    return assignableTable;
  }

  private void subselectViaActivity(IQueryBuilder rhs) {
    // The cutoff is today minus the configured threshold. With a threshold of 30, only activities
    // updated in the last 30 days count.
    Date activityCutoff = DateUtil.addDays(DateUtil.currentDate(), - PCConfigParameters.SearchActivityThresholdDays.getValue());
    // Canceled activities are left out even when they are recent and assigned to the user.
    subselectVia(rhs, (ILinkPropertyInfo) Activity.JOB_PROP.get(), true)
        .compare(Activity.STATUS_PROP.get(), Relop.NotEquals, ActivityStatus.TC_CANCELED)
        .compare(Activity.UPDATETIME_PROP.get(), Relop.GreaterThanOrEquals, activityCutoff);
  }
}
