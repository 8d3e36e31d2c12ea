package com.elnovio.pc.system.statistics;

import entity.Group;
import entity.GroupUser;
import entity.UserGroupStats;

import java.util.Date;

/**
 * The team statistics last computed by the team screens batch process. Registered in
 * {@code PCDependencies} at start.
 */
public interface StatsCache {

  /**
   * @return When the statistics were last calculated, or null if they never were.
   */
  Date getLastCalculatedDate();

  /**
   * @return The group's own row (its work and that of its child groups).
   */
  UserGroupStats getGroupStats(Group group);

  /**
   * @return The row of one member's work within the group.
   */
  UserGroupStats getGroupUserStats(GroupUser groupUser);

  UserGroupStats getGroupMisassignedStats(Group group);

  UserGroupStats getGroupQueueStats(Group group);
}
