package gw.api.domain.activity;

import entity.Activity;
import entity.Group;
import entity.User;

import gw.api.database.IQuery;
import gw.api.database.IQueryBeanResult;

import java.util.Date;

/**
 * Finds activities for the team screens. Held by the platform registry
 * ({@code PLDependencies.getActivityFinder()}).
 */
public interface ActivityFinder extends com.elnovio.pl.domain.activity.ActivityFinder {

  /** Open activities in the queues of the group. */
  IQueryBeanResult<Activity> findInQueueActivitiesByGroup(Group group);

  /** Open activities assigned to the group whose assigned user is not a member of it. */
  IQueryBeanResult<Activity> findMisassignedActivitiesByGroup(Group group);

  /** Open activities assigned to the user within the group. */
  IQueryBeanResult<Activity> getActivitiesAssignedToUser(User user, Group group);

  /** Restricts the query to open activities. */
  IQuery<Activity> withOpen(IQuery<Activity> query);

  /** Restricts the query to open activities whose target date is before the date. */
  IQuery<Activity> withOverdue(IQuery<Activity> query, Date date);

  /** Restricts the query to activities completed on or after the date. */
  IQuery<Activity> withRecentlyCompleted(IQuery<Activity> query, Date date);
}
