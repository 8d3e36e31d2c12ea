/*
 * Holds the shared logic behind the PC team-tree nodes: it builds summary rows from the statistics
 * cache and decides whether the activity and job tabs may be shown. Summary rows are appended in a
 * fixed order: child groups, then child users, then the misassigned and queue rows for the node's
 * group. The canView checks sum counts over such rows and compare every total with the
 * TeamScreenTabVisibilityRowCountCutoff parameter. The date helper turns the cache's last
 * calculation time into display text.
 */
package gw.api.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.statistics.StatsCache;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.util.DateFormatUtil;

import entity.Group;
import entity.GroupUser;

import gw.api.system.PCConfigParameters;
import gw.api.team.TeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.api.web.team.summaryrow.TeamSummaryRowFactory;
import gw.i18n.DateTimeFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import typekey.TeamStatsType;

public class PCTeamModelUtil {
  /**
   * Sums the open, new and bound submission counts over all rows, treating a missing count as
   * zero, and allows the tab only when none of the three totals is above the cutoff. With a cutoff
   * of 100 and two rows holding 60 and 50 open submissions, the open total is 110 and the result
   * is false. An empty array gives totals of zero.
   */
  public static boolean canViewSubmissions(TeamSummaryRow[] summaries) {
    Integer openSubsTotalCount = 0;
    Integer newSubsTotalCount = 0;
    Integer boundSubsTotalCount = 0;
    for (TeamSummaryRow summary : summaries) {
      openSubsTotalCount = openSubsTotalCount + zeroIfNull(summary.getOpenSubmissions());
      newSubsTotalCount = newSubsTotalCount + zeroIfNull(summary.getNewSubmissions());
      boundSubsTotalCount = boundSubsTotalCount + zeroIfNull(summary.getBoundSubmissions());
    }
    Integer threshold = PCConfigParameters.TeamScreenTabVisibilityRowCountCutoff.getValue();
    return openSubsTotalCount <= threshold && newSubsTotalCount <= threshold && boundSubsTotalCount <= threshold;
  }

  /**
   * Applies the same rule over five renewal counts: open, new, renewed, non-renewed and not-taken.
   * A single total over the cutoff hides the tab.
   */
  public static boolean canViewRenewals(TeamSummaryRow[] summaries) {
    Integer openRenewalsTotalCount = 0;
    Integer newRenewalsTotalCount = 0;
    Integer renewedRenewalsTotalCount = 0;
    Integer nonRenewedRenewalsTotalCount = 0;
    Integer nottakenRenewalsTotalCount = 0;
    for (TeamSummaryRow summary : summaries) {
      openRenewalsTotalCount = openRenewalsTotalCount + zeroIfNull(summary.getOpenRenewals());
      newRenewalsTotalCount = newRenewalsTotalCount + zeroIfNull(summary.getNewRenewals());
      renewedRenewalsTotalCount = renewedRenewalsTotalCount + zeroIfNull(summary.getRenewedRenewals());
      nonRenewedRenewalsTotalCount = nonRenewedRenewalsTotalCount + zeroIfNull(summary.getNonRenewedRenewals());
      nottakenRenewalsTotalCount = nottakenRenewalsTotalCount + zeroIfNull(summary.getNotTakenRenewals());
    }
    Integer threshold = PCConfigParameters.TeamScreenTabVisibilityRowCountCutoff.getValue();
    return openRenewalsTotalCount <= threshold && newRenewalsTotalCount <= threshold &&
            renewedRenewalsTotalCount <= threshold && nonRenewedRenewalsTotalCount <= threshold &&
            nottakenRenewalsTotalCount <= threshold;
  }

  /**
   * Other work orders are measured by the counts of open, new and approved mid-term changes.
   */
  public static boolean canViewOtherWorkOrders(TeamSummaryRow[] summaries) {
    Integer openWorkOrdersTotalCount = 0;
    Integer newWorkOrdersTotalCount = 0;
    Integer approvedWorkOrdersTotalCount = 0;
    for (TeamSummaryRow summary : summaries) {
      openWorkOrdersTotalCount = openWorkOrdersTotalCount + zeroIfNull(summary.getOpenMidTermChanges());
      newWorkOrdersTotalCount = newWorkOrdersTotalCount + zeroIfNull(summary.getNewMidTermChanges());
      approvedWorkOrdersTotalCount = approvedWorkOrdersTotalCount + zeroIfNull(summary.getApprovedMidTermChanges());
    }
    Integer threshold = PCConfigParameters.TeamScreenTabVisibilityRowCountCutoff.getValue();
    return openWorkOrdersTotalCount <= threshold && newWorkOrdersTotalCount <= threshold
            && approvedWorkOrdersTotalCount <= threshold;
  }

  /**
   * Activities are measured by the open, overdue and completed counts, under the same cutoff rule.
   */
  public static boolean canViewActivities(TeamSummaryRow[] summaries) {
    Integer openActivitiesTotalCount = 0;
    Integer overdueActivitiesTotalCount = 0;
    Integer completedActivitiesTotalCount = 0;
    for (TeamSummaryRow summary : summaries) {
      openActivitiesTotalCount = openActivitiesTotalCount + zeroIfNull(summary.getOpenActivities());
      overdueActivitiesTotalCount = overdueActivitiesTotalCount + zeroIfNull(summary.getOverdueActivities());
      completedActivitiesTotalCount = completedActivitiesTotalCount + zeroIfNull(summary.getCompletedActivities());
    }
    Integer threshold = PCConfigParameters.TeamScreenTabVisibilityRowCountCutoff.getValue();
    return openActivitiesTotalCount <= threshold && overdueActivitiesTotalCount <= threshold && completedActivitiesTotalCount <= threshold;
  }

  /**
   * A null date means the statistics have never been calculated and gives a fixed localized
   * message. Otherwise the date is formatted with long date and time styles and placed into the
   * summary text.
   */
  public static String localizeLastCalculatedDate(Date lastCalculated) {
    if (lastCalculated == null) {
      return new DisplayKey("Java.Team.NeverCalculated").localize();
    }
    String date = DateFormatUtil.getOutputDateFormat(DateTimeFormat.LONG, DateTimeFormat.LONG).format(lastCalculated);
    return new DisplayKey("Web.Team.Summary.CalculateDate").localize(new Object[]{date});
  }

  /**
   * Row order follows the order of the calls: one row for each child group sorted by name, one for
   * each child user sorted by name, then the misassigned and queue rows when a group is given.
   */
  public static TeamSummaryRow[] getSummary(TeamStatsType statsType, TeamModel teamModel, Group group) {
    List<TeamSummaryRow> rows = new ArrayList<TeamSummaryRow>();
    appendSummaryForGroups(statsType, rows, teamModel);
    appendSummaryForUsers(statsType, rows, teamModel);
    appendSummaryForInQueueAndMisassigned(statsType, rows, teamModel, group);
    return rows.toArray(new TeamSummaryRow[rows.size()]);
  }

  public static TeamSummaryRow[] getSummaryExcludingGroups(TeamStatsType statsType, TeamModel teamModel, Group group) {
    List<TeamSummaryRow> rows = new ArrayList<TeamSummaryRow>();
    appendSummaryForUsers(statsType, rows, teamModel);
    appendSummaryForInQueueAndMisassigned(statsType, rows, teamModel, group);
    return rows.toArray(new TeamSummaryRow[rows.size()]);
  }

  private static void appendSummaryForGroups(TeamStatsType statsType, List<TeamSummaryRow> teamSummaryRows, TeamModel model) {
    Group[] childGroups = model.getChildGroupsSortedByName();
    for (int i=0; i<childGroups.length; i++)
    {
      teamSummaryRows.add(TeamSummaryRowFactory.create(PCDependencies.getStatisticsCache().getGroupStats(childGroups[i]), statsType));
    }
  }

  private static void appendSummaryForUsers(TeamStatsType statsType, List<TeamSummaryRow> teamSummaryRows, TeamModel model) {
    GroupUser[] childUsers = model.getChildUsersSortedByName();
    for (int i=0; i<childUsers.length; i++) {
      teamSummaryRows.add(TeamSummaryRowFactory.create(PCDependencies.getStatisticsCache().getGroupUserStats(childUsers[i]), statsType));
    }
  }

  /**
   * With a null group nothing is appended; otherwise the misassigned row comes before the queue
   * row.
   */
  private static void appendSummaryForInQueueAndMisassigned(TeamStatsType statsType, List<TeamSummaryRow> teamSummaryRows, TeamModel model, Group group) {
    StatsCache statsCache = PCDependencies.getStatisticsCache();
    if (group != null) {
      teamSummaryRows.add(TeamSummaryRowFactory.create(statsCache.getGroupMisassignedStats(group), statsType));
      teamSummaryRows.add(TeamSummaryRowFactory.create(statsCache.getGroupQueueStats(group), statsType));
    }
  }

  /**
   * Lets the sums skip counts that a row leaves unset, instead of failing when a null Integer is
   * unboxed.
   */
  private static int zeroIfNull(Integer value) {
    return value != null ? value : 0;
  }
}
