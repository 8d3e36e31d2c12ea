/*
 * Builds activity queries for the team screens. The group and user finders start from
 * openActivities, which applies the open-status filter through withOpen, and then add group, queue
 * or user conditions. The with methods change the caller's query in place and return that same
 * query, so they can be chained. getClosedActivitiesForUserSinceDate starts from an unfiltered
 * query and takes its status from the caller, and init registers an instance in the platform
 * registry.
 */
package gw.api.domain.activity.impl;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Activity;
import entity.AssignableQueue;
import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.database.IQuery;
import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.activity.ActivityFinder;

import java.util.Date;

import typekey.ActivityStatus;

public class ActivityFinderImpl implements ActivityFinder {

  public static void init() {
    PLDependencies.setActivityFinder(new ActivityFinderImpl());
  }

  @Override
  public IQueryBeanResult<Activity> findInQueueActivitiesByGroup(Group group) {
    Query<Activity> query = openActivities();
    // Keeps the open activities whose assigned queue is one of the queues belonging to the group.
    query.subselect(Activity.ASSIGNEDQUEUE_PROP.get(), InOperation.CompareIn, AssignableQueue.ID_PROP.get())
        .compare(AssignableQueue.GROUP_PROP.get(), Relop.Equals, group);
    return query.select();
  }

  @Override
  public IQueryBeanResult<Activity> findMisassignedActivitiesByGroup(Group group) {
    Query<Activity> query = openActivities();
    query.compare(Activity.ASSIGNEDGROUP_PROP.get(), Relop.Equals, group);
    // NOT IN on the group's members: this keeps activities assigned to the group whose assigned
    // user has no GroupUser row for that same group.
    query.subselect(Activity.ASSIGNEDUSER_PROP.get(), InOperation.CompareNotIn, GroupUser.USER_PROP.get())
        .compare(GroupUser.GROUP_PROP.get(), Relop.Equals, group);
    return query.select();
  }

  @Override
  public IQueryBeanResult<Activity> getActivitiesAssignedToUser(User user, Group group) {
    Query<Activity> query = openActivities();
    query.compare(Activity.ASSIGNEDUSER_PROP.get(), Relop.Equals, user);
    query.compare(Activity.ASSIGNEDGROUP_PROP.get(), Relop.Equals, group);
    return query.select();
  }

  @Override
  public IQuery<Activity> withOpen(IQuery<Activity> query) {
    // Adds the condition to the query that was passed in, so the caller's query is changed even if
    // it ignores the return value.
    query.compare(Activity.STATUS_PROP.get(), Relop.Equals, ActivityStatus.TC_OPEN);
    return query;
  }

  @Override
  public IQuery<Activity> withOverdue(IQuery<Activity> query, Date date) {
    // Being overdue includes being open, through withOpen. LessThan leaves out an activity whose
    // target date equals the date.
    withOpen(query).compare(Activity.TARGETDATE_PROP.get(), Relop.LessThan, date);
    return query;
  }

  @Override
  public IQuery<Activity> withRecentlyCompleted(IQuery<Activity> query, Date date) {
    // This does not go through withOpen. The status must be complete, and GreaterThanOrEquals
    // keeps an activity closed exactly at the date.
    query.compare(Activity.STATUS_PROP.get(), Relop.Equals, ActivityStatus.TC_COMPLETE);
    query.compare(Activity.CLOSEDATE_PROP.get(), Relop.GreaterThanOrEquals, date);
    return query;
  }

  @Override
  public IQueryBeanResult<Activity> getClosedActivitiesForUserSinceDate(User user, ActivityStatus status, Date since) {
    Query<Activity> query = Queries.createQuery(Activity.TYPE.get());
    query.compare(Activity.ASSIGNEDUSER_PROP.get(), Relop.Equals, user);
    query.compare(Activity.STATUS_PROP.get(), Relop.Equals, status);
    // "Since" is measured on the update time, not the close date, so a closed activity that was
    // edited after the date also matches.
    query.compare(Activity.UPDATETIME_PROP.get(), Relop.GreaterThanOrEquals, since);
    return query.select();
  }

  private Query<Activity> openActivities() {
    Query<Activity> query = Queries.createQuery(Activity.TYPE.get());
    // The return value is not needed because withOpen adds its condition to this query in place.
    withOpen(query);
    return query;
  }
}
