package com.elnovio.pc.domain.job.restrictors;

import com.elnovio.pl.system.database.Query;

import entity.Activity;
import entity.Assignable;
import entity.Job;
import entity.JobUserRoleAssignment;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.SubselectOption;
import gw.api.database.Table;
import gw.entity.ILinkPropertyInfo;
import gw.pl.persistence.core.Key;

import java.util.Arrays;

/**
 * Keeps jobs that have a user role assignment or an activity assigned to any of the given groups.
 * The incoming query is deep-cloned so both branches start from the same restrictions. Each branch
 * gets a subselect through its own assignable table, and the two are returned as a union.
 */
class GroupsQueryRestrictor extends JobQueryRestrictor {

  private final Key[] _groups;

  public GroupsQueryRestrictor(final Key[] groups) {
      super();
      this._groups = groups;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected IQuery applyJobRestrictions(final IQueryBuilder lhs) {

      // The clone must be made before `subselectVia` alters `lhs`. Otherwise `rhs` would also
      // carry the assignment subselect.
      IQueryBuilder rhs = (IQueryBuilder) gw.api.database.Query.fromRawQuery((Query) ((IQuery) lhs).getRawQuery().deepClone());

      // restrict each query through its own assignable table.
      subselectVia(lhs, (ILinkPropertyInfo) JobUserRoleAssignment.JOB_PROP.get());
      subselectVia(rhs, (ILinkPropertyInfo) Activity.JOB_PROP.get());

      // union them
      return ((IQuery) lhs).union((IQuery) rhs);
  }

  private void subselectVia(final IQueryBuilder query, final ILinkPropertyInfo jobLink) {
      Table assignableTable =
              query.subselect(Job.ID_PROP.get(), InOperation.CompareIn,  jobLink, SubselectOption.PostgreSQL_ANY_ARRAY);

      // The assigned-group property is resolved on the link's owner type, so the same helper
      // serves both the assignment and activity tables.
      assignableTable.compareIn(Assignable.ASSIGNEDGROUP_DYNPROP.get(jobLink.getOwnersType()), Arrays.asList(_groups));
  }


}
