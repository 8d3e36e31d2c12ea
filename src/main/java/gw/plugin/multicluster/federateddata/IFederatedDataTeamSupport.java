package gw.plugin.multicluster.federateddata;

import entity.Group;
import entity.GroupUser;

import gw.api.domain.statistics.federated.FederatedTeamSummaryRow;
import gw.api.iterator.IteratorBackingDataSorting;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;

import java.util.Date;
import java.util.List;

import typekey.Job;
import typekey.TeamStatsType;

/**
 * The federated data support for team data, which includes the ability to do searches on team data.
 * This is used by the desktop and other team screens.
 */
@PublishInGosu
public interface IFederatedDataTeamSupport {

  /**
   * Finds activities for users.
   *
   * @param us           the user searches for
   * @param g            the group searches for
   * @param date         the date to get activities
   * @param q            the query type for the team
   * @param filter       is used to filter activities
   * @param offset       is the offset to retrieve from
   * @param limit        limits the number of activities to retrieve
   * @param sortings     is used to sort activities
   *
   * @return the matching activities
   */
  List<? extends DesktopDataDTO> findTeamActivities(String us, String g, Date date, TeamScreenQueryType q, IFederatedDataFilter filter,
                                                    int offset, int limit, List<IteratorBackingDataSorting> sortings);

  /**
   * Gets the number of activities for users.
   *
   * @param us      the user searches for
   * @param g       the group searches for
   * @param date    the date to get activities
   * @param q       the query type for the team
   * @param filter  is used to filter activities
   *
   * @return the number of matching activities
   */
  int getTeamActivitiesCount(String us, String g, Date date, TeamScreenQueryType q, IFederatedDataFilter filter);

  /**
   * Gets job for users.
   *
   * @param us   the user searches for
   * @param g    the group searches for
   * @param d    the date to get job
   * @param q    the query type for the team
   * @param filter  is used to filter jobs
   * @param offset   is the offset to retrieve from
   * @param limit    limits the number of jobs to retrieve
   * @param sorting  is used to sort jobs
   * @param jobType  is the jobType searched for
   *
   * @return the matching job
   */
  List<? extends DesktopDataDTO> findTeamJobs(String us, String g, Date d, TeamScreenQueryType q,
                                              IFederatedDataFilter filter, int offset, int limit,
                                              List<IteratorBackingDataSorting> sorting, Job jobType);

  /**
   * Retrieve all the jobs for the user with a sub-product child work order.
   *
   * @param us    the user searches for
   * @param g     the group searches for
   * @param d     the date to get workorder
   * @param q    the query type for the team
   * @param filter  is used to filter workorder
   * @param offset   is the offset to retrieve from
   * @param limit    limits the number of workorder to retrieve
   * @param sorting  is used to sort jobs
   * @return the other workorders retrieved.
   */
  List<? extends DesktopDataDTO> findTeamOtherJobs(String us, String g, Date d, TeamScreenQueryType q,
                                                   IFederatedDataFilter filter, int offset, int limit,
                                                   List<IteratorBackingDataSorting> sorting);

  /**
   * Gets the number of job for users.
   *
   * @param us      the user searches for
   * @param g       the group searches for
   * @param d       the date to get job
   * @param q       the query type for the team
   * @param filter  is used to filter jobs
   * @param jobType is the jobType searched for
   *
   * @return the number of job.
   */
  int getTeamJobCount(String us, String g, Date d, TeamScreenQueryType q, IFederatedDataFilter filter, Job jobType);

  /**
   * Gets the number of job with a sub-product child work order.
   *
   * @param us      the user searches for
   * @param g       the group searches for
   * @param d       the date to get job
   * @param q       the query type for the team
   * @param filter  is used to filter jobs
   *
   * @return the number of job with child work orders.
   */
  int getTeamOtherJobCount(String us, String g, Date d, TeamScreenQueryType q, IFederatedDataFilter filter);

  /**
   * Gets a map of the counts of the different activity jobs.
   *
   * @param userId the user ID to search for
   * @param date   the date to get jobs
   * @return a map of jobsFilterCode to count for that filter code
   */
  JobsCountsDTO getTeamActivitiesCounts(String userId, Date date);

  /**
   * Gets a map of the counts of different user types for specified job type.
   *
   * @param userId  the user ID to search for
   * @param jobType the type of job searched for
   * @param date    the date to get jobs
   * @return a map of userFilterCode to count for that filter code
   */
  JobsCountsDTO getTeamJobsCounts(String userId, Job jobType, Date date);

  /**
   * Gets a map of the counts of different user types for other job type.
   *
   * @param userId the user ID to search for
   * @param date   the date to get jobs
   * @return a map of userFilterCode to count for that filter code
   */
  JobsCountsDTO getTeamOtherJobsCounts(String userId, Date date);

  /**
   * Sends the team summaries for the given user.
   *
   * @param userID the user ID
   */
  void sendTeamSummaries(String userID);

  /**
   * Gets federated team summary data for all selected user/group pairs (not a
   * cross product)
   *
   * @param groups group for which to fetch team rows
   * @param groupUsers the group users to include in the summary
   * @param statType the type of stats to fetch
   * @return Team summary data
   */
  List<FederatedTeamSummaryRow> findTeamSummaries(List<Group> groups, List<GroupUser> groupUsers, TeamStatsType statType);
}
