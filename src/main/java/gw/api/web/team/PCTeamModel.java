package gw.api.web.team;

import gw.api.team.TeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;

import typekey.TeamStatsType;

/**
 * Team tree node that can show a summary page and per-tab work lists, each tab with its own
 * visibility check.
 */
public interface PCTeamModel extends TeamModel {

  /**
   * @return Whether this node has a summary page.
   */
  public boolean hasSummaryPage();

  /**
   * @return The localized date the statistics were last calculated.
   */
  public String getLastCalculated();

  TeamSummaryRow[] getSummary(TeamStatsType statsType);

  public boolean hasActivitiesPage();

  public boolean hasSubmissionsPage();

  public boolean hasRenewalsPage();

  public boolean hasOtherWorkOrdersPage();

  public boolean canViewActivities();

  public boolean canViewSubmissions();

  public boolean canViewRenewals();

  public boolean canViewOtherWorkOrders();

  /**
   * Implementations shown here return an empty string for both values of forJobs.
   */
  public String getDisplayMode(boolean forJobs);
}
