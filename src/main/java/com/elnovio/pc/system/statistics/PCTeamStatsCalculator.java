package com.elnovio.pc.system.statistics;

import com.elnovio.pc.system.statistics.collectors.TeamStatsCollectorCounts;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.Group;
import entity.GroupUser;
import entity.User;
import entity.UserGroupStats;

import gw.pl.persistence.core.Key;

import java.util.LinkedHashMap;
import java.util.Map;

import typekey.TeamStatsRecordType;

/**
 * Calculates the team statistics rows of every group: the group, each member, in-queue and
 * misassigned.
 */
public class PCTeamStatsCalculator {
  private final Map<Key, TeamStatsGroupNode> _resultNodes = new LinkedHashMap<>();

  public void calculate(TeamStatsCollectorCounts counts) {
    _resultNodes.clear();
    for (Group group : BeanStore.all(Group.class)) {
      try {
        TeamStatsGroupNode node = new TeamStatsGroupNode(newStats(group, null, TeamStatsRecordType.TC_GROUP),
            newStats(group, null, TeamStatsRecordType.TC_INQUEUE), newStats(group, null, TeamStatsRecordType.TC_MISASSIGNED));
        for (GroupUser groupUser : BeanStore.all(GroupUser.class)) {
          if (group.equals(groupUser.getGroup())) {
            node.addUserStats(newStats(group, groupUser.getUser(), TeamStatsRecordType.TC_USER));
          }
        }
        _resultNodes.put(group.getID(), node);
        counts.addOperation();
      } catch (RuntimeException e) {
        counts.addFailure();
      }
    }
  }

  public Map<Key, TeamStatsGroupNode> getResultNodes() {
    return _resultNodes;
  }

  private UserGroupStats newStats(Group group, User user, TeamStatsRecordType recordType) {
    UserGroupStats stats = new UserGroupStats();
    stats.setGroup(group);
    stats.setUser(user);
    stats.setRecordType(recordType);
    return stats;
  }
}
