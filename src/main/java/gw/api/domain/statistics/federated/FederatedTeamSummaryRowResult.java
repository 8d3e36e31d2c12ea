/*
 * Turns a map of team statistics group nodes into one flat list of summary rows that share the
 * shard id read from configuration. Each node contributes rows for its users, then its group, then
 * its misassigned and in-queue buckets, in that order. Each of these sources becomes two rows, a
 * by-activity row followed by a by-role row. Both rows are built from the same UserGroupStats and
 * differ in their stats type and in which submission, renewal, mid-term-change and misassigned-job
 * counters they read.
 */
package gw.api.domain.statistics.federated;

import com.elnovio.pc.system.statistics.TeamStatsGroupNode;

import entity.User;
import entity.UserGroupStats;

import gw.api.system.PLConfigParameters;
import gw.pl.persistence.core.Key;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

import typekey.TeamStatsRecordType;
import typekey.TeamStatsType;

public class FederatedTeamSummaryRowResult
{
  /**
   * Only the values are read; the keys play no part in the rows produced.
   */
  private final Map<Key, TeamStatsGroupNode> _statsMap;

  public FederatedTeamSummaryRowResult(Map<Key, TeamStatsGroupNode> statsMap)
  {
    _statsMap = statsMap;
  }

  /**
   * Returns a flat result of all group, user, inqueue and misassigned rows.
   * Rows include both by role and by activity stats.
   */
  List<FederatedTeamSummaryRow> getFederatedTeamSummaryRows()
  {
    // Row order follows the map's entry iteration order. A node with two users yields (2 + 3) × 2
    // = 10 rows.
    return _statsMap
      .entrySet()
      .stream()
      .map(Map.Entry::getValue)
      .map(this::createStreamOfRowsForGroupNode)
      .flatMap(s -> s)
      .collect(Collectors.toList());
  }


  private Stream<FederatedTeamSummaryRow> createStreamOfRowsForGroupNode(TeamStatsGroupNode node)
  {
    Collection<UserGroupStats> groupUsers = node.getUserStats();

    // Within a node, user rows come first, then the group rows, the misassigned rows and the
    // in-queue rows.
    return Stream.of(
      createStreamOfRowsForUsersInGroup(groupUsers),
      createGroupRows(node),
      createMisassignedRow(node),
      createInQueuesRow(node))
      .flatMap(s -> s);
  }

  private Stream<FederatedTeamSummaryRow> createStreamOfRowsForUsersInGroup(Collection<UserGroupStats> groupUsers)
  {
    // User rows take the user's display name and pass the user, so the builder records user info
    // alongside the group.
    return groupUsers.stream()
      .map(stat -> getByRoleAndByActivityRows(stat, stat.getUser().getDisplayName(), stat.getUser()))
      .flatMap(s -> s);
  }

  private Stream<FederatedTeamSummaryRow> createGroupRows(TeamStatsGroupNode node)
  {
    final UserGroupStats nodeStats = node.getNodeStats();
    // Group, misassigned and in-queue rows pass a null user; group rows are labelled with the
    // group's name.
    return getByRoleAndByActivityRows(nodeStats, nodeStats.getGroup().getName(), null);
  }

  private Stream<FederatedTeamSummaryRow> createInQueuesRow(TeamStatsGroupNode node)
  {
    final UserGroupStats stat = node.getInQueueStats();
    // The in-queue record type code is used as the row label in place of a person or group name.
    return getByRoleAndByActivityRows(stat, TeamStatsRecordType.TC_INQUEUE.getCode(), null);
  }

  private Stream<FederatedTeamSummaryRow> createMisassignedRow(TeamStatsGroupNode node)
  {
    final UserGroupStats stat = node.getMisassignedStats();
    return getByRoleAndByActivityRows(stat, TeamStatsRecordType.TC_MISASSIGNED.getCode(), null);
  }

  private Stream<FederatedTeamSummaryRow> getByRoleAndByActivityRows(
    UserGroupStats stat,
    String displayName,
    @Nullable User user)
  {
    // The by-activity row is built before the by-role row, and the stream keeps that order.
    final FederatedTeamSummaryRow byActivityRow = getRowByActivity(stat, displayName, user);
    final FederatedTeamSummaryRow byRoleRow = getRowByRole(stat, displayName, user);
    return Stream.of(byActivityRow, byRoleRow);
  }

  private FederatedTeamSummaryRow getRowByActivity(UserGroupStats stats, String displayName, @Nullable User user)
  {
    // Open, overdue and completed activity counts and misassigned activities are the same in both
    // row kinds. Only the submission, renewal, mid-term-change and misassigned-job counters come
    // from the ByActivity getters.
    return new FederatedTeamSummaryRow.FederatedTeamSummaryDTOBuilder()
      .setGroupId(stats.getGroup().getPublicID())
      .setUserInfo(stats.getGroup(), user)
      .setRowInfo(
        PLConfigParameters.ShardId.getValue(),
        TeamStatsType.TC_BYACTIVITY,
        displayName,
        stats.getRecordType())
      .setActivitiesStats(
        stats.getOpenActivities(),
        stats.getOverdueActivities(),
        stats.getCompletedActivities())
      .setSubmissionsStats(
        stats.getOpenSubmissionsByActivity(),
        stats.getNewSubmissionsByActivity(),
        stats.getBoundSubmissionsByActivity())
      .setRenewalsStats(
        stats.getNewRenewalsByActivity(),
        stats.getRenewedRenewalsByActivity(),
        stats.getOpenRenewalsByActivity(),
        stats.getNonRenewedRenewalsByActivity(),
        stats.getNotTakenRenewalsByActivity())
      .setMidTermChangesStats(
        stats.getOpenMidTermChangesByActivity(),
        stats.getNewMidTermChangesByActivity(),
        stats.getApprovedMidTermChangesByActivity())
      .setMisassignedStats(
        stats.getMisassignedActivities(),
        stats.getMisassignedJobsByActivity())
      .build();
  }

  private FederatedTeamSummaryRow getRowByRole(UserGroupStats stats, String displayName, @Nullable User user)
  {
    // Mirrors getRowByActivity except for TC_BYROLE and the ByRole variants of the split counters.
    return new FederatedTeamSummaryRow.FederatedTeamSummaryDTOBuilder()
      .setGroupId(stats.getGroup().getPublicID())
      .setUserInfo(stats.getGroup(), user)
      .setRowInfo(
        PLConfigParameters.ShardId.getValue(),
        TeamStatsType.TC_BYROLE,
        displayName,
        stats.getRecordType())
      .setActivitiesStats(
        stats.getOpenActivities(),
        stats.getOverdueActivities(),
        stats.getCompletedActivities())
      .setSubmissionsStats(
        stats.getOpenSubmissionsByRole(),
        stats.getNewSubmissionsByRole(),
        stats.getBoundSubmissionsByRole())
      .setRenewalsStats(
        stats.getNewRenewalsByRole(),
        stats.getRenewedRenewalsByRole(),
        stats.getOpenRenewalsByRole(),
        stats.getNonRenewedRenewalsByRole(),
        stats.getNotTakenRenewalsByRole())
      .setMidTermChangesStats(
        stats.getOpenMidTermChangesByRole(),
        stats.getNewMidTermChangesByRole(),
        stats.getApprovedMidTermChangesByRole())
      .setMisassignedStats(
        stats.getMisassignedActivities(),
        stats.getMisassignedJobsByRole())
      .build();
  }
}
