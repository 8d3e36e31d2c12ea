package com.elnovio.pc.domain.job.restrictors;

import com.elnovio.pl.system.database.Query;

import entity.Activity;
import entity.Assignable;
import entity.Group;
import entity.Job;
import entity.JobUserRoleAssignment;
import entity.User;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.Relop;
import gw.api.database.Table;
import gw.api.system.PCConfigParameters;
import gw.api.util.DateUtil;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;

import java.util.Date;

import typekey.ActivityStatus;
import typekey.UserType;

/**
 * JobQueryRestrictor that restricts the query based on two different conditions that will need to
 * be applied via a Union operator. The two different conditions are:
 * 1) Jobs assigned to a User/Group via Job User Role Assignments.
 * 2) Jobs assigned to a User/Group via Activity.
 */
class JobUserRoleAssignmentAndActivityQueryRestrictor extends JobQueryRestrictor {
  private final Group _group;
  private final User _user;

  public JobUserRoleAssignmentAndActivityQueryRestrictor(Group group, User user) {
    _group = group;
    _user = user;
  }

  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder lhs) {

    // _user must be non-null here. If its type is in neither filter, no assignment subselect is
    // added and only the earlier restrictions apply.
    final Boolean byActivity = UserType.TYPE.get().getTypeKeysByFilterName("ByActivity").contains(_user.getUserType());
    final Boolean byRole = UserType.TYPE.get().getTypeKeysByFilterName("ByRole").contains(_user.getUserType());

    if (byActivity && byRole) { //user type can assigned to both via activity and via job role
      // The clone is taken before any subselect is added. The role branch and the activity branch
      // therefore share only the earlier restrictions, and the union matches either path instead
      // of requiring both.
      final IQueryBuilder rhs = (IQueryBuilder) gw.api.database.Query.fromRawQuery((Query) ((IQuery) lhs).getRawQuery().deepClone());

      //add user role assignments to existing query (alias all properties to use left hand side)
      subselectVia(lhs, JobUserRoleAssignment.TYPE.get(), (ILinkPropertyInfo) JobUserRoleAssignment.JOB_PROP.get());

      //now that we have a snapshot and right hand query...
      subselectViaActivity(rhs);

      return ((IQuery)lhs).union((IQuery)rhs);
    }
    else if (byActivity) {
      subselectViaActivity(lhs);
    }
    else if (byRole) {
      subselectVia(lhs, JobUserRoleAssignment.TYPE.get(), (ILinkPropertyInfo) JobUserRoleAssignment.JOB_PROP.get());
    }

    return (IQuery)lhs;
  }

  private Table subselectVia(IQueryBuilder query, IEntityType assignableType, ILinkPropertyInfo jobLink) {
    final Table assignableTable = query.subselect(
        Job.ID_PROP.get(),
        InOperation.CompareIn,
        jobLink
    );

    // A null group or user skips that comparison. With both null, any assignment row linked to the
    // job matches.
    if (_group != null) {
      assignableTable.compare(
          Assignable.ASSIGNEDGROUP_DYNPROP.get(assignableType),
          Relop.Equals,
          _group
      );
    }

    if (_user != null) {
      assignableTable.compare(
          Assignable.ASSIGNEDUSER_DYNPROP.get(assignableType),
          Relop.Equals,
          _user
      );
    }

    return assignableTable;
  }

  private void subselectViaActivity(IQueryBuilder rhs) {
    // Cutoff is today minus the configured days. With 30, only activities updated in the last 30
    // days count. Cancelled activities are also excluded.
    Date activityCutoff = DateUtil.addDays(DateUtil.currentDate(), - PCConfigParameters.SearchActivityThresholdDays.getValue());
    subselectVia(rhs, Activity.TYPE.get(), (ILinkPropertyInfo) Activity.JOB_PROP.get())
        .compare(Activity.STATUS_PROP.get(), Relop.NotEquals, ActivityStatus.TC_CANCELED)
        .compare(Activity.UPDATETIME_PROP.get(), Relop.GreaterThanOrEquals, activityCutoff);
  }
}
