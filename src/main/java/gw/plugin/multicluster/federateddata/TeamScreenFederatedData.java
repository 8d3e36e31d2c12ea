package gw.plugin.multicluster.federateddata;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.iterator.IteratorBackingData;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;

import java.util.List;

import typekey.Job;
import typekey.TeamStatsType;

/**
 * The federated data for the team screens - teams group activities and submissions.
 */
@PublishInGosu
public interface TeamScreenFederatedData extends InternalPlugin {

  /**
   * Gets an iterable that iterates over all of the activities for a given user.
   * @param user The user to get activities for.
   * @param group The group in which the user is a part.
   * @return An iterable that iterates over all of the activities for a given user.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserActivities(User user, Group group);

  /**
   * Gets an iterable that iterates over all of the activities for a given group.
   * @param group The group to get activities for.
   * @return An iterable that iterates over all of the activities for a given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupActivities(Group group);

  /**
   * Gets an iterable that iterates over all of the activities for a team's queue.
   * @param group The group to get activities for.
   * @return An iterable that iterates over all of the activities for a team's queue.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueActivities(Group group);

  /**
   * Gets an iterable that iterates over all of the misassigned activities for a given group.
   * @param group The group to get activities for.
   * @return An iterable that iterates over all of the misassigned activities for a given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedActivities(Group group);

  /**
   * Gets an iterable that iterates over all of the root activities.
   * @return An iterable that iterates over all of the root activities.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootActivities();

  /**
   * Gets an iterable that iterates over all of the submissions for a given user.
   * @param user The user to get submissions for.
   * @param group The group in which the user is a part.
   * @return An iterable that iterates over all of the submissions for a given user.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserSubmissions(User user, Group group);

  /**
   * Gets an iterable that iterates over all of the submissions for a given group.
   * @param group The group to get submissions for.
   * @return An iterable that iterates over all of the submissions for a given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupSubmissions(Group group);

  /**
   * Gets an iterable that iterates over all of the submissions for a team's queue.
   * @param group The group to get submissions for.
   * @return An iterable that iterates over all of the submissions for a team's queue.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueSubmissions(Group group);

  /**
   * Gets an iterable that iterates over all of the misassigned submissions for a given group.
   * @param group The group to get submissions for.
   * @return An iterable that iterates over all of the misassigned submissions for a given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedSubmissions(Group group);

  /**
   * Gets an iterable that iterates over all of the root submissions.
   * @return An iterable that iterates over all of the root submissions.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootSubmissions();

  /**
   * Gets an iterable that iterates over all of the renewals for a given user.
   * @param user The user to get renewals for.
   * @param group The group in which the user is a part.
   * @return An iterable that iterates over all of the renewals for a given user.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserRenewals(User user, Group group);

  /**
   * Gets an iterable that iterates over all of the renewals for a given group.
   * @param group The group to get renewals for.
   * @return An iterable that iterates over all of the renewals for a given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupRenewals(Group group);

  /**
   * Gets an iterable that iterates over all of the renewals for a team's queue.
   * @param group The group to get renewals for.
   * @return An iterable that iterates over all of the renewals for a team's queue.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueRenewals(Group group);

  /**
   * Gets an iterable that iterates over all of the misassigned renewals for a given group.
   * @param group The group to get renewals for.
   * @return An iterable that iterates over all of the misassigned renewals for a given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedRenewals(Group group);

  /**
   * Gets an iterable that iterates over all of the root renewals.
   * @return An iterable that iterates over all of the root renewals.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootRenewals();

  /**
   * Gets an iterable that iterates over all of the work orders of multi line pl accounts belonging to the given user.
   * @param user The user for which to get work orders.
   * @param group The group within which the user is a part.
   * @return An iterable that iterates over all of the other work orders of multi line pl accounts belonging to a given user.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserOtherWorkOrders(User user, Group group);

  /**
   * Gets an iterable that iterates over all the work orders of multi line accounts within the given group.
   * @param group The group within which to search for jobs.
   * @return An iterable that iterates over all of the work orders of multi line pl accounts belonging to the given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupOtherWorkOrders(Group group);

  /**
   * Gets an iterable that iterates over all of the group jobs of multi line pl accounts belonging to the group's queue.
   * @param group The group to get work orders for.
   * @return An iterable that iterates over all of the other work orders of multi line pl accounts belonging to the given group's queue.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueOtherWorkOrders(Group group);

  /**
   * Gets an iterable that iterates over all of the other work orders of misassigned multi line pl accounts belonging to the given group.
   * @param group The group to get work orders for.
   * @return An iterable that iterates over all of the other work orders of misassigned multi line pl accounts belonging to the given group.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedOtherWorkOrders(Group group);

  /**
   * Gets an iterable that iterates over other work orders for multi-line PL accounts where the account owner is null.
   * @return An iterable that iterates over other work orders for multi-line PL accounts where the account owner is null.
   */
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootOtherWorkOrders();

  /**
   * Gets an iterable that iterates over all summary results for the given set user group
   * pairs and stat type.
   * @param usergroups The user group pairs
   * @param groups List of groups to include for rollup
   * @param statType Type of stats to fetch
   * @return An iterable that iterates over all of the summary results for given user group pairs and stat type.
   */
  IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSummaries(List<GroupUser> usergroups, List<Group> groups, TeamStatsType statType);

  /**
   * Get counts of activities for a user
   * @param userId The user id to count for
   * @return Activities counts
   */
  JobsCountsDTO getTeamActivitiesCounts(String userId);

  /**
   * Get count of jobs for a user
   * @param userId The user id to count for
   * @param jobType The type of job to count
   * @return Job counts
   */
  JobsCountsDTO getTeamJobsCounts(String userId, Job jobType);

  /**
   * Get job counts that have sub-product child work orders for a user
   * @param userId The user id to count for
   * @return Job with child work orders counts
   */
  JobsCountsDTO getTeamOtherJobsCounts(String userId);
}
