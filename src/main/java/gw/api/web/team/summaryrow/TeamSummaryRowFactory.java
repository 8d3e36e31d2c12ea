/*
 * Chooses the TeamSummaryRow implementation for one stats record. The record type is checked
 * before the stats type.
 */
package gw.api.web.team.summaryrow;

import entity.UserGroupStats;

import typekey.TeamStatsRecordType;
import typekey.TeamStatsType;

public class TeamSummaryRowFactory {
  public static TeamSummaryRow create(UserGroupStats stats, TeamStatsType type) {
    // Because this check comes first, an in-queue record never reaches the type checks, so even a
    // null type does not fail here.
    if(stats.getRecordType().equals(TeamStatsRecordType.TC_INQUEUE)) {
      return new InQueueTeamSummaryRow(stats);
    }
    else if (type.equals(TeamStatsType.TC_BYROLE)){
      return new ByRoleTeamSummaryRow(stats);
    } else if (type.equals(TeamStatsType.TC_BYACTIVITY)) {
      return new ByActivityTeamSummaryRow(stats);
    }
    // Any type other than by-role or by-activity is rejected. A null type on a non-queue record
    // throws NullPointerException from equals before this line is reached.
    throw new IllegalArgumentException(String.format("Unexpected TeamStatsType: %s", type));
  }
}
