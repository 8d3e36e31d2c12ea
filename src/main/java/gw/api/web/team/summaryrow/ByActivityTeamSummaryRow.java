/*
 * Row whose job counts come from the stats columns with the ByActivity suffix.
 * TeamSummaryRowFactory picks it for the TC_BYACTIVITY stats type. Activity counts and the name
 * come from AbstractTeamSummaryRow.
 */
package gw.api.web.team.summaryrow;

import entity.UserGroupStats;

public class ByActivityTeamSummaryRow extends AbstractTeamSummaryRow {

  public ByActivityTeamSummaryRow(UserGroupStats stats) {
    super(stats);
  }

  @Override
  public Integer getOpenSubmissions() {
    return stats.getOpenSubmissionsByActivity();
  }

  @Override
  public Integer getNewSubmissions() {
    return stats.getNewSubmissionsByActivity();
  }

  @Override
  public Integer getBoundSubmissions() {
    return stats.getBoundSubmissionsByActivity();
  }

  @Override
  public Integer getOpenRenewals() {
    return stats.getOpenRenewalsByActivity();
  }

  @Override
  public Integer getNewRenewals() {
    return stats.getNewRenewalsByActivity();
  }

  @Override
  public Integer getRenewedRenewals() {
    return stats.getRenewedRenewalsByActivity();
  }

  @Override
  public Integer getNonRenewedRenewals() {
    return stats.getNonRenewedRenewalsByActivity();
  }

  @Override
  public Integer getNotTakenRenewals() {
    return stats.getNotTakenRenewalsByActivity();
  }

  @Override
  public Integer getOpenMidTermChanges() {
    return stats.getOpenMidTermChangesByActivity();
  }

  @Override
  public Integer getNewMidTermChanges() {
    return stats.getNewMidTermChangesByActivity();
  }

  @Override
  public Integer getApprovedMidTermChanges() {
    return stats.getApprovedMidTermChangesByActivity();
  }

  /**
   * Misassigned activities use the plain getter with no activity or role variant, the same one
   * ByRoleTeamSummaryRow uses. Misassigned jobs do have an activity-specific column.
   */
  @Override
  public Integer getMisassignedActivities() {
    return stats.getMisassignedActivities();
  }

  @Override
  public Integer getMisassignedJobs() {
    return stats.getMisassignedJobsByActivity();
  }

}
