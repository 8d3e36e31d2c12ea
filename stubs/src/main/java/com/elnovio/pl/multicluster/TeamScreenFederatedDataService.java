// Stand-in for the team screens' side of the federated data plugin: each list is backing data
// that pages and counts through the registered IFederatedDataPlugin, with the statistics window of
// its kind of work as the cutoff date.
package com.elnovio.pl.multicluster;

import com.elnovio.pl.system.util.DateTimeUtil;

import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.domain.statistics.StatsWindowUtil;
import gw.api.iterator.IteratorBackingData;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.federated.TeamFederatedIteratorBackingData;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;
import gw.plugin.multicluster.federateddata.JobsCountsDTO;
import gw.plugin.multicluster.federateddata.TeamScreenFederatedData;
import gw.plugin.multicluster.federateddata.TeamScreenQueryType;

import java.util.Date;
import java.util.List;

import typekey.Job;
import typekey.TeamStatsType;

/**
 * Each team-screen getter wraps a WorkList or a Summaries object, fixing the query type that its
 * name gives (user, group, queue, misassigned or root) and the kind of work. A WorkList's count
 * and page calls go to the plugin's team count and find methods for activities, for jobs of its
 * type, or for other work orders, and they always pass no sortings. Its cutoff is the stats window
 * for that kind of work, taken from the current time. Summaries fetches every row on each call and
 * slices the requested page from them. The three counts methods build a group WorkList only to
 * read its cutoff date.
 */
public class TeamScreenFederatedDataService implements TeamScreenFederatedData {

  /** A team list of one kind of work (activities, jobs of a type, or other work orders). */
  static class WorkList extends TeamFederatedIteratorBackingData<DesktopDataDTO> {
    private final Job _jobType;
    private final boolean _otherJobs;

    WorkList(User user, Group group, TeamScreenQueryType queryType, Job jobType, boolean otherJobs) {
      _user = user;
      _group = group;
      _teamScreenQueryType = queryType;
      _jobType = jobType;
      _otherJobs = otherJobs;
    }

    private String userId() {
      return _user == null ? null : _user.getPublicID();
    }

    private String groupId() {
      return _group == null ? null : _group.getPublicID();
    }

    @Override
    protected int getEntryCount() {
      if (_otherJobs) {
        return getPlugin().getTeamOtherJobCount(userId(), groupId(), getCutoffDate(), _teamScreenQueryType, getFilter());
      }
      return _jobType == null
          ? getPlugin().getTeamActivitiesCount(userId(), groupId(), getCutoffDate(), _teamScreenQueryType, getFilter())
          : getPlugin().getTeamJobCount(userId(), groupId(), getCutoffDate(), _teamScreenQueryType, getFilter(), _jobType);
    }

    @Override
    public List<? extends DesktopDataDTO> getEntries(int offset, int limit) {
      if (_otherJobs) {
        return getPlugin().findTeamOtherJobs(userId(), groupId(), getCutoffDate(), _teamScreenQueryType, getFilter(), offset, limit, List.of());
      }
      return _jobType == null
          ? getPlugin().findTeamActivities(userId(), groupId(), getCutoffDate(), _teamScreenQueryType, getFilter(), offset, limit, List.of())
          : getPlugin().findTeamJobs(userId(), groupId(), getCutoffDate(), _teamScreenQueryType, getFilter(), offset, limit, List.of(), _jobType);
    }

    @Override
    protected Date getCutoffDate() {
      Date now = DateTimeUtil.getNow();
      if (_otherJobs) {
        return StatsWindowUtil.getCutoffDateForOtherWorkOrders(now);
      }
      return _jobType == null ? StatsWindowUtil.getCutoffDateForActivities(now)
          : _jobType == Job.TC_RENEWAL ? StatsWindowUtil.getCutoffDateForRenewals(now) : StatsWindowUtil.getCutoffDateForSubmissions(now);
    }
  }

  /** The summary rows of the groups and members, of one stats type. */
  static class Summaries extends TeamFederatedIteratorBackingData<DesktopDataDTO> {
    private final List<GroupUser> _groupUsers;
    private final List<Group> _groups;
    private final TeamStatsType _statsType;

    Summaries(List<GroupUser> groupUsers, List<Group> groups, TeamStatsType statsType) {
      _groupUsers = groupUsers;
      _groups = groups;
      _statsType = statsType;
    }

    @Override
    protected int getEntryCount() {
      return getPlugin().findTeamSummaries(_groups, _groupUsers, _statsType).size();
    }

    @Override
    public List<? extends DesktopDataDTO> getEntries(int offset, int limit) {
      List<? extends DesktopDataDTO> rows = getPlugin().findTeamSummaries(_groups, _groupUsers, _statsType);
      return rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size()));
    }

    @Override
    protected Date getCutoffDate() {
      return DateTimeUtil.getNow();
    }
  }

  private static IFederatedDataPlugin plugin() {
    return Plugins.get(IFederatedDataPlugin.class);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> list(TeamFederatedIteratorBackingData<DesktopDataDTO> data) {
    // The team backing data is typed by the filter class the lists apply (FederatedDataFilter).
    return (IteratorBackingData) data;
  }

  private static IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> activities(User user, Group group, TeamScreenQueryType type) {
    return list(new WorkList(user, group, type, null, false));
  }

  private static IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> jobs(User user, Group group, TeamScreenQueryType type, Job jobType) {
    return list(new WorkList(user, group, type, jobType, false));
  }

  private static IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> otherJobs(User user, Group group, TeamScreenQueryType type) {
    return list(new WorkList(user, group, type, null, true));
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserActivities(User user, Group group) {
    return activities(user, group, TeamScreenQueryType.USER);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupActivities(Group group) {
    return activities(null, group, TeamScreenQueryType.GROUP);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueActivities(Group group) {
    return activities(null, group, TeamScreenQueryType.QUEUE);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedActivities(Group group) {
    return activities(null, group, TeamScreenQueryType.MISASSIGNED);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootActivities() {
    return activities(null, null, TeamScreenQueryType.ROOT);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserSubmissions(User user, Group group) {
    return jobs(user, group, TeamScreenQueryType.USER, Job.TC_SUBMISSION);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupSubmissions(Group group) {
    return jobs(null, group, TeamScreenQueryType.GROUP, Job.TC_SUBMISSION);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueSubmissions(Group group) {
    return jobs(null, group, TeamScreenQueryType.QUEUE, Job.TC_SUBMISSION);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedSubmissions(Group group) {
    return jobs(null, group, TeamScreenQueryType.MISASSIGNED, Job.TC_SUBMISSION);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootSubmissions() {
    return jobs(null, null, TeamScreenQueryType.ROOT, Job.TC_SUBMISSION);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserRenewals(User user, Group group) {
    return jobs(user, group, TeamScreenQueryType.USER, Job.TC_RENEWAL);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupRenewals(Group group) {
    return jobs(null, group, TeamScreenQueryType.GROUP, Job.TC_RENEWAL);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueRenewals(Group group) {
    return jobs(null, group, TeamScreenQueryType.QUEUE, Job.TC_RENEWAL);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedRenewals(Group group) {
    return jobs(null, group, TeamScreenQueryType.MISASSIGNED, Job.TC_RENEWAL);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootRenewals() {
    return jobs(null, null, TeamScreenQueryType.ROOT, Job.TC_RENEWAL);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getUserOtherWorkOrders(User user, Group group) {
    return otherJobs(user, group, TeamScreenQueryType.USER);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getGroupOtherWorkOrders(Group group) {
    return otherJobs(null, group, TeamScreenQueryType.GROUP);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getQueueOtherWorkOrders(Group group) {
    return otherJobs(null, group, TeamScreenQueryType.QUEUE);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getMisassignedOtherWorkOrders(Group group) {
    return otherJobs(null, group, TeamScreenQueryType.MISASSIGNED);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRootOtherWorkOrders() {
    return otherJobs(null, null, TeamScreenQueryType.ROOT);
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSummaries(List<GroupUser> usergroups, List<Group> groups, TeamStatsType statType) {
    return list(new Summaries(usergroups, groups, statType));
  }

  @Override
  public JobsCountsDTO getTeamActivitiesCounts(String userId) {
    WorkList list = new WorkList(null, null, TeamScreenQueryType.GROUP, null, false);
    return plugin().getTeamActivitiesCounts(userId, list.getCutoffDate());
  }

  @Override
  public JobsCountsDTO getTeamJobsCounts(String userId, Job jobType) {
    WorkList list = new WorkList(null, null, TeamScreenQueryType.GROUP, jobType, false);
    return plugin().getTeamJobsCounts(userId, jobType, list.getCutoffDate());
  }

  @Override
  public JobsCountsDTO getTeamOtherJobsCounts(String userId) {
    WorkList list = new WorkList(null, null, TeamScreenQueryType.GROUP, null, true);
    return plugin().getTeamOtherJobsCounts(userId, list.getCutoffDate());
  }
}
