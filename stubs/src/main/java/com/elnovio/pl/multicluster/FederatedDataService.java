// Stand-in for the other clusters' shared data service behind the federated data plugin: it keeps
// in memory what it is sent (the team summaries as JSON, desktop activities and jobs as JSON
// documents) and answers the team find and count calls and a user's activity count from them. A
// desktop item names its "assignedUserId", "assignedGroupId" and "queueGroupId" (public IDs), its
// "status" (activity status or period status code) and its "targetDate", "closeDate" and
// "createTime" (epoch millis). Group membership, and when a user last dismissed the
// canceled-activities alert (the user's preferences), are read from the store the clusters share.
// Members no job of this slice calls throw UnsupportedOperationException.
package com.elnovio.pl.multicluster;

import com.elnovio.pl.persistence.core.BeanStore;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.domain.statistics.federated.FederatedTeamSummaryMissingRowsProvider;
import gw.api.domain.statistics.federated.FederatedTeamSummaryRow;
import gw.api.domain.statistics.federated.FederatedTeamSummarySerializationUtil;
import gw.api.iterator.IteratorBackingDataSorting;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;
import gw.plugin.multicluster.federateddata.JobsCountsDTO;
import gw.plugin.multicluster.federateddata.TeamScreenQueryType;
import gw.plugin.multicluster.federateddata.UserRoleAssignmentType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import typekey.ActivityStatus;
import typekey.Job;
import typekey.PolicyPeriodStatus;
import typekey.TeamStatsRecordType;
import typekey.TeamStatsType;
import typekey.UserRole;

/**
 * Keeps activities and jobs as JSON field maps in the order they arrive, with a job's type code
 * added under "jobType", and keeps only the last team summaries JSON sent. Each team find or count
 * narrows the held items in three steps. First it keeps those in the query type's scope: user and
 * group, group, queue group, assigned users who are not members of the group in BeanStore, or no
 * assigned group. Then it keeps those the filter code accepts against the cutoff date, and a find
 * then clips the offset and limit to the list size. The sortings are never read, so results keep
 * the order in which they were sent. Summary finds parse the stored JSON on every call, drop rows
 * of other stats types or outside the given groups and members, and then add the missing rows.
 * Each counts DTO runs the matching count once per filter code, with group scope.
 */
public class FederatedDataService implements IFederatedDataPlugin {
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final List<String> ACTIVITY_CODES = List.of("TEAM_ACTIVITIES_OPEN", "TEAM_ACTIVITIES_OVERDUE", "TEAM_ACTIVITIES_COMPLETED");
  private static final List<String> JOB_CODES = List.of("TEAM_JOB_OPEN", "TEAM_JOB_NEW", "TEAM_JOB_BOUND");

  private final List<DesktopItem> _activities = new CopyOnWriteArrayList<>();
  private final List<DesktopItem> _jobs = new CopyOnWriteArrayList<>();
  private volatile String _teamSummaries;

  /** A desktop activity or job as the service keeps it. */
  public static class DesktopItem implements DesktopDataDTO {
    private final Map<String, Object> _fields;

    DesktopItem(Map<String, Object> fields) {
      _fields = fields;
    }

    public Object get(String field) {
      return _fields.get(field);
    }

    Date date(String field) {
      Object value = _fields.get(field);
      return value == null ? null : new Date(((Number) value).longValue());
    }
  }

  /** Forgets everything it was sent. */
  public void clear() {
    _activities.clear();
    _jobs.clear();
    _teamSummaries = null;
  }

  /** The team summaries JSON last sent. */
  public String getTeamSummaries() {
    return _teamSummaries;
  }

  @Override
  public void setParameters(Map<?, ?> parameters) {
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void createActivity(String activity) {
    _activities.add(parse(activity, null));
  }

  @Override
  public void createJob(String data, Job jobType) {
    _jobs.add(parse(data, jobType));
  }

  private static DesktopItem parse(String json, Job jobType) {
    try {
      Map<String, Object> fields = MAPPER.readValue(json, new TypeReference<LinkedHashMap<String, Object>>() {});
      if (jobType != null) {
        fields.put("jobType", jobType.getCode());
      }
      return new DesktopItem(fields);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public void sendTeamSummaries(String teamSummariesJson) {
    _teamSummaries = teamSummariesJson;
  }

  /**
   * The rows of the stats type for the groups, for the members (user and group) and for the
   * members' groups' misassigned and in-queue work, completed with empty rows where none was sent.
   */
  @Override
  public List<FederatedTeamSummaryRow> findTeamSummaries(List<Group> groups, List<GroupUser> groupUsers, TeamStatsType statType) {
    Map<String, List<FederatedTeamSummaryRow>> received;
    try {
      received = _teamSummaries == null ? new LinkedHashMap<>() : FederatedTeamSummarySerializationUtil.deserializeFromString(_teamSummaries);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    Set<String> groupIds = groups.stream().map(Group::getPublicID).collect(Collectors.toSet());
    Set<String> memberGroupIds = groupUsers.stream().map(groupUser -> groupUser.getGroup().getPublicID()).collect(Collectors.toSet());
    Set<String> members = groupUsers.stream()
        .map(groupUser -> groupUser.getUser().getPublicID() + "/" + groupUser.getGroup().getPublicID()).collect(Collectors.toSet());
    for (Map.Entry<String, List<FederatedTeamSummaryRow>> rows : received.entrySet()) {
      rows.getValue().removeIf(row -> !statType.getCode().equals(row.getTeamStatsTypeCode())
          || !(rows.getKey().equals(TeamStatsRecordType.TC_GROUP.getCode()) ? groupIds.contains(row.getGroupId())
          : rows.getKey().equals(TeamStatsRecordType.TC_USER.getCode()) ? members.contains(row.getUserId() + "/" + row.getGroupId())
          : memberGroupIds.contains(row.getGroupId())));
    }
    return FederatedTeamSummaryMissingRowsProvider.addMissingRows(received, groups, groupUsers);
  }

  @Override
  public List<? extends DesktopDataDTO> findTeamActivities(String us, String g, Date date, TeamScreenQueryType q, IFederatedDataFilter filter,
                                                           int offset, int limit, List<IteratorBackingDataSorting> sortings) {
    return page(select(_activities, us, g, q, activityFilter(filter, date)), offset, limit);
  }

  @Override
  public int getTeamActivitiesCount(String us, String g, Date date, TeamScreenQueryType q, IFederatedDataFilter filter) {
    return select(_activities, us, g, q, activityFilter(filter, date)).size();
  }

  @Override
  public List<? extends DesktopDataDTO> findTeamJobs(String us, String g, Date d, TeamScreenQueryType q, IFederatedDataFilter filter,
                                                     int offset, int limit, List<IteratorBackingDataSorting> sorting, Job jobType) {
    return page(select(_jobs, us, g, q, ofType(Set.of(jobType)).and(jobFilter(filter, d))), offset, limit);
  }

  @Override
  public List<? extends DesktopDataDTO> findTeamOtherJobs(String us, String g, Date d, TeamScreenQueryType q, IFederatedDataFilter filter,
                                                          int offset, int limit, List<IteratorBackingDataSorting> sorting) {
    return page(select(_jobs, us, g, q, ofType(Job.TF_OTHERWORKORDERS.getTypeKeys()).and(jobFilter(filter, d))), offset, limit);
  }

  @Override
  public int getTeamJobCount(String us, String g, Date d, TeamScreenQueryType q, IFederatedDataFilter filter, Job jobType) {
    return select(_jobs, us, g, q, ofType(Set.of(jobType)).and(jobFilter(filter, d))).size();
  }

  @Override
  public int getTeamOtherJobCount(String us, String g, Date d, TeamScreenQueryType q, IFederatedDataFilter filter) {
    return select(_jobs, us, g, q, ofType(Job.TF_OTHERWORKORDERS.getTypeKeys()).and(jobFilter(filter, d))).size();
  }

  /** The counts of each activity filter over the work of the team (group) with this public ID. */
  @Override
  public JobsCountsDTO getTeamActivitiesCounts(String userId, Date date) {
    return counts(ACTIVITY_CODES, code -> getTeamActivitiesCount(null, userId, date, TeamScreenQueryType.GROUP, () -> code));
  }

  @Override
  public JobsCountsDTO getTeamJobsCounts(String userId, Job jobType, Date date) {
    List<String> codes = new ArrayList<>(JOB_CODES);
    if (jobType == Job.TC_RENEWAL) {
      codes.addAll(List.of("TEAM_RENEWALS_NON_RENEWED", "TEAM_RENEWALS_NOT_TAKEN"));
    }
    return counts(codes, code -> getTeamJobCount(null, userId, date, TeamScreenQueryType.GROUP, () -> code, jobType));
  }

  @Override
  public JobsCountsDTO getTeamOtherJobsCounts(String userId, Date date) {
    return counts(JOB_CODES, code -> getTeamOtherJobCount(null, userId, date, TeamScreenQueryType.GROUP, () -> code));
  }

  private static JobsCountsDTO counts(List<String> codes, java.util.function.ToIntFunction<String> count) {
    Map<String, Integer> counts = new LinkedHashMap<>();
    codes.forEach(code -> counts.put(code, count.applyAsInt(code)));
    JobsCountsDTO dto = new JobsCountsDTO();
    dto.setCountByJobFilter(counts);
    return dto;
  }

  private static List<DesktopItem> select(List<DesktopItem> items, String user, String group, TeamScreenQueryType q, Predicate<DesktopItem> filter) {
    return items.stream().filter(item -> inScope(item, user, group, q) && filter.test(item)).collect(Collectors.toList());
  }

  private static boolean inScope(DesktopItem item, String user, String group, TeamScreenQueryType q) {
    switch (q) {
      case USER:
        return Objects.equals(user, item.get("assignedUserId")) && Objects.equals(group, item.get("assignedGroupId"));
      case GROUP:
        return Objects.equals(group, item.get("assignedGroupId"));
      case QUEUE:
        return Objects.equals(group, item.get("queueGroupId"));
      case MISASSIGNED:
        return Objects.equals(group, item.get("assignedGroupId")) && item.get("assignedUserId") != null
            && BeanStore.all(GroupUser.class).stream().noneMatch(groupUser -> group.equals(groupUser.getGroup().getPublicID())
            && item.get("assignedUserId").equals(groupUser.getUser().getPublicID()));
      default:
        return item.get("assignedGroupId") == null;
    }
  }

  private static Predicate<DesktopItem> activityFilter(IFederatedDataFilter filter, Date cutoff) {
    Predicate<DesktopItem> open = item -> ActivityStatus.TC_OPEN.getCode().equals(item.get("status"));
    switch (filter == null ? "" : filter.getCode()) {
      case "TEAM_ACTIVITIES_OPEN":
        return open;
      case "TEAM_ACTIVITIES_OVERDUE":
        return open.and(item -> item.date("targetDate") != null && item.date("targetDate").before(cutoff));
      case "TEAM_ACTIVITIES_COMPLETED":
        return item -> ActivityStatus.TC_COMPLETE.getCode().equals(item.get("status")) && closedSince(item, cutoff);
      case "CANCELED_SINCE_LAST_DISMISSED":
        return item -> ActivityStatus.TC_CANCELED.getCode().equals(item.get("status")) && closedSince(item, cutoff);
      default:
        return item -> true;
    }
  }

  private static Predicate<DesktopItem> jobFilter(IFederatedDataFilter filter, Date cutoff) {
    Predicate<DesktopItem> open = item -> item.get("closeDate") == null;
    switch (filter == null ? "" : filter.getCode()) {
      case "TEAM_JOB_OPEN":
        return open;
      case "TEAM_JOB_NEW":
        return open.and(item -> item.date("createTime") != null && !item.date("createTime").before(cutoff));
      case "TEAM_JOB_BOUND":
        return item -> PolicyPeriodStatus.TC_BOUND.getCode().equals(item.get("status")) && closedSince(item, cutoff);
      case "TEAM_RENEWALS_NON_RENEWED":
        return item -> PolicyPeriodStatus.TC_NONRENEWED.getCode().equals(item.get("status")) && closedSince(item, cutoff);
      case "TEAM_RENEWALS_NOT_TAKEN":
        return item -> PolicyPeriodStatus.TC_NOTTAKEN.getCode().equals(item.get("status")) && closedSince(item, cutoff);
      default:
        return item -> true;
    }
  }

  private static boolean closedSince(DesktopItem item, Date cutoff) {
    return item.date("closeDate") != null && !item.date("closeDate").before(cutoff);
  }

  private static Predicate<DesktopItem> ofType(java.util.Collection<Job> types) {
    return item -> types.stream().anyMatch(type -> type.getCode().equals(item.get("jobType")));
  }

  private static <T> List<T> page(List<T> items, int offset, int limit) {
    return items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size()));
  }

  @Override
  public void updateContact(String contactedId, String contactAssignableAsJSONDoc) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void deleteContact(String contactId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public DesktopDataDTO getUserSummaryCounts(String userId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getUserPreferences(String userId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateUserPreferences(String userId, String userPreferencesAsJSONDoc) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateGroupUser(String assignableId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void createAccount(String account) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateAccount(String accountId, String account) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void deleteAccount(String accountNumber) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<? extends DesktopDataDTO> findAccounts(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                     List<IteratorBackingDataSorting> sorting) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getAccountCount(String userId, IFederatedDataFilter filter) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateActivity(String assignableId, String activityAssignableAsJSONDoc) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void deleteActivity(String activityId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<? extends DesktopDataDTO> findActivities(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                       List<IteratorBackingDataSorting> sorting) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<? extends DesktopDataDTO> findActivities(List<String> activityIds, int offset, int limit,
                                                       List<IteratorBackingDataSorting> sorting) {
    throw new UnsupportedOperationException();
  }

  /** The held activities assigned to the user that the filter accepts. */
  @Override
  public int getActivityCount(String userId, IFederatedDataFilter filter) {
    return (int) _activities.stream().filter(item -> userId.equals(item.get("assignedUserId")))
        .filter(activityFilter(filter, lastDismissed(userId))).count();
  }

  /** When the user last dismissed the canceled-activities alert; the epoch if never. */
  private static Date lastDismissed(String userId) {
    Object time = BeanStore.all(User.class).stream().filter(user -> userId.equals(user.getPublicID()))
        .map(User::getUserPreferences).filter(Objects::nonNull)
        .map(preferences -> preferences.getOrDefault("pc_user_preferences", Map.of()).get("CancelAlertDismiss"))
        .filter(Objects::nonNull).findFirst().orElse(0L);
    return new Date((Long) time);
  }

  @Override
  public int getActivityCount(List<String> activityIds) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateJob(String userAssignedToId, String data, Job jobType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void deleteJob(String userAssignedToId, Job jobType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<? extends DesktopDataDTO> findJobs(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                 List<IteratorBackingDataSorting> sorting, Job jobType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<? extends DesktopDataDTO> findOtherJobs(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                      List<IteratorBackingDataSorting> sorting) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getJobCount(String userId, IFederatedDataFilter filter, Job jobType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getOtherJobCount(String userId, IFederatedDataFilter filter) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void createUserRoleAssignment(String userRoleOwnerBeanId, UserRoleAssignmentType userRoleOwnerAssignableType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateUserRoleAssignment(String userRoleOwnerId, String userRoleOwnerAsJSONDoc, UserRoleAssignmentType userRoleType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void deleteUserRoleAssignment(String userRoleOwnerId, UserRoleAssignmentType userRoleType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<? extends DesktopDataDTO> findUserRoleAssignments(String userRoleOwnerId, UserRoleAssignmentType userRoleOwnerAssignableType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Map<String, String> findUsersForJobRoles(List<String> jobIds, UserRole roleType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void purgePolicy(String policyNumber) {
    throw new UnsupportedOperationException();
  }
}
