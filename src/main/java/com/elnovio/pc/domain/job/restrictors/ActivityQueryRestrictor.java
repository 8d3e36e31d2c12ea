package com.elnovio.pc.domain.job.restrictors;

import entity.Activity;
import entity.Job;
import entity.User;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.InOperation;
import gw.api.database.Relop;
import gw.api.database.Restriction;

import java.util.Date;

import typekey.ActivityStatus;

/**
 * Query restrictor to apply to a 'Job' table query, restricting objects to jobs that have open activities assigned to the given user.
 */
class ActivityQueryRestrictor extends JobQueryRestrictor {

  private final User _user;
  private final Date _activityDueDate;

  public ActivityQueryRestrictor (final User user, final Date dueDate) {
    super();
    this._user = user;
    this._activityDueDate = dueDate;
  }
    

  /**
   * No due-date limit: UNSET_DATE disables the target-date comparison below.
   */
  public ActivityQueryRestrictor (final User user) {
    super();
    this._user = user;
    this._activityDueDate = UNSET_DATE;
  }
    

  @Override
  protected IQuery applyJobRestrictions (final IQueryBuilder iQueryBuilder) {

    // Jobs with an open activity assigned to the user, optionally due on or before the given date
    Restriction restriction = iQueryBuilder
        .subselect(Job.ID_PROP.get(), InOperation.CompareIn, Activity.JOB_PROP.get())
        .compare(Activity.ASSIGNEDUSER_DYNPROP.get(Activity.TYPE.get()), Relop.Equals, this._user)
        .compare(Activity.STATUS_PROP.get(), gw.api.database.Relop.Equals, ActivityStatus.TC_OPEN);

    // UNSET_DATE is null, so this is a reference check. Activities due exactly on the cutoff are
    // included.
    if (this._activityDueDate != UNSET_DATE) {
      restriction.compare(Activity.TARGETDATE_PROP.get(), Relop.LessThanOrEquals, this._activityDueDate);
    }

    return (IQuery) iQueryBuilder;
  }
  
}
