/*
 * Holds the statistics rows of one group: the group's own, in-queue and misassigned rows fixed at
 * construction, plus member rows appended one at a time. Callers read all of them through the
 * getters.
 */
package com.elnovio.pc.system.statistics;

import entity.UserGroupStats;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The statistics of one group: the group's own row, one row per member, and the in-queue and
 * misassigned rows.
 */
public class TeamStatsGroupNode {
  private final UserGroupStats _nodeStats;
  private final UserGroupStats _inQueueStats;
  private final UserGroupStats _misassignedStats;
  /**
   * Member rows stay in the order added, and a repeated row is kept twice.
   */
  private final Collection<UserGroupStats> _userStats = new ArrayList<>();

  public TeamStatsGroupNode(UserGroupStats nodeStats, UserGroupStats inQueueStats, UserGroupStats misassignedStats) {
    _nodeStats = nodeStats;
    _inQueueStats = inQueueStats;
    _misassignedStats = misassignedStats;
  }

  public void addUserStats(UserGroupStats stats) {
    _userStats.add(stats);
  }

  public UserGroupStats getNodeStats() {
    return _nodeStats;
  }

  public UserGroupStats getInQueueStats() {
    return _inQueueStats;
  }

  public UserGroupStats getMisassignedStats() {
    return _misassignedStats;
  }

  /**
   * This returns the node's own list, so changes made through it change the node.
   */
  public Collection<UserGroupStats> getUserStats() {
    return _userStats;
  }
}
