/*
 * Holds the shared part of a team summary row. It wraps one UserGroupStats record, builds the row
 * name from its record type, and reads the three activity counts directly. Subclasses add the job
 * counts, either by activity or by role, and InQueueTeamSummaryRow blanks some of the inherited
 * counts.
 */
package gw.api.web.team.summaryrow;

import com.elnovio.pl.system.internal.InternalMethods;

import entity.UserGroupStats;

import gw.api.locale.DisplayKey;
import gw.api.system.PCLoggerCategory;

import typekey.TeamStatsRecordType;

public abstract class AbstractTeamSummaryRow implements TeamSummaryRow {
  /**
   * Protected so that subclasses can read their own columns from the same record.
   */
  protected UserGroupStats stats;

  public AbstractTeamSummaryRow(UserGroupStats stats) {
    this.stats = stats;
  }

  @Override
  public String getName(){
    // For a user row the name is the user's display name. When the stats user ID equals the
    // group's supervisor ID, the supervisor display key is appended, so a supervisor named Ann
    // shows as "Ann" followed by that suffix.
    if(stats.getRecordType().equals(TeamStatsRecordType.TC_USER)){
      StringBuilder name = new StringBuilder(128);
      name.append(stats.getUser().getDisplayName());
      // The raw IDs are compared through the internal views, so no User entity has to be loaded
      // for the supervisor.
      if(InternalMethods.asUserGroupStatsInternal(stats).getUserID()
          .equals(InternalMethods.asGroupInternal(stats.getGroup()).getSupervisorID())) {
        name.append(DisplayKey.get("Java.UserGroupStats.Supervisor"));
      }
      return name.toString();
    } else if (stats.getRecordType().equals(TeamStatsRecordType.TC_INQUEUE)) {
      return DisplayKey.get("Java.Team.InQueue");
    } else if (stats.getRecordType().equals(TeamStatsRecordType.TC_MISASSIGNED)){
      return DisplayKey.get("Java.Team.Misassigned");
    } else if (stats.getRecordType().equals(TeamStatsRecordType.TC_GROUP)) {
      return stats.getGroup().getName();
    }

    // Any record type not matched above is logged and gives a null name, with no exception thrown.
    PCLoggerCategory.TEAM_STATISTICS.error(String.format("Unknown RecordType found: %s", stats.getRecordType()));
    return null;
  }

  @Override
  public Integer getOpenActivities(){
    return stats.getOpenActivities();
  }

  @Override
  public Integer getOverdueActivities(){
    return stats.getOverdueActivities();
  }

  @Override
  public Integer getCompletedActivities(){
    return stats.getCompletedActivities();
  }
}
