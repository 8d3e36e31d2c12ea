package com.elnovio.pc.system.statistics.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.statistics.StatsCache;

import entity.Group;
import entity.GroupUser;
import entity.User;
import entity.UserGroupStats;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;

import java.util.Date;

import typekey.TeamStatsRecordType;

/**
 * Reads the committed team statistics rows. A group or member that has no committed row yet gets
 * an empty, uncommitted one, so the summary shows it without counts.
 */
public class TeamStatsCacheImpl implements StatsCache {

  /**
   * Registers the cache; the start calls this.
   */
  public static void init() {
    PCDependencies.setStatisticsCache(new TeamStatsCacheImpl());
  }

  /**
   * The statistics rows are all written by one commit, so their latest update time is when they
   * were calculated.
   */
  @Override
  public Date getLastCalculatedDate() {
    Date last = null;
    Query<UserGroupStats> query = Queries.createQuery(UserGroupStats.TYPE.get());
    for (UserGroupStats stats : query.select()) {
      Date updated = (Date) stats.getFieldValue("UpdateTime");
      if (updated != null && (last == null || updated.after(last))) {
        last = updated;
      }
    }
    return last;
  }

  @Override
  public UserGroupStats getGroupStats(Group group) {
    return find(group, null, TeamStatsRecordType.TC_GROUP);
  }

  @Override
  public UserGroupStats getGroupUserStats(GroupUser groupUser) {
    return find(groupUser.getGroup(), groupUser.getUser(), TeamStatsRecordType.TC_USER);
  }

  @Override
  public UserGroupStats getGroupMisassignedStats(Group group) {
    return find(group, null, TeamStatsRecordType.TC_MISASSIGNED);
  }

  @Override
  public UserGroupStats getGroupQueueStats(Group group) {
    return find(group, null, TeamStatsRecordType.TC_INQUEUE);
  }

  private UserGroupStats find(Group group, User user, TeamStatsRecordType recordType) {
    Query<UserGroupStats> query = Queries.createQuery(UserGroupStats.TYPE.get());
    query.compare(UserGroupStats.GROUP_PROP.get(), Relop.Equals, group);
    query.compare(UserGroupStats.USER_PROP.get(), Relop.Equals, user);
    query.compare(UserGroupStats.RECORDTYPE_PROP.get(), Relop.Equals, recordType);
    UserGroupStats stats = query.select().getAtMostOneRow();
    if (stats == null) {
      stats = new UserGroupStats();
      stats.setGroup(group);
      stats.setUser(user);
      stats.setRecordType(recordType);
    }
    return stats;
  }
}
