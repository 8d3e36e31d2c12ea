/*
 * Row whose job counts come from the stats columns with the ByRole suffix. TeamSummaryRowFactory
 * picks it for the TC_BYROLE stats type. Apart from the suffix it mirrors ByActivityTeamSummaryRow
 * getter for getter.
 */
package gw.api.web.team.summaryrow;

import entity.UserGroupStats;

public class ByRoleTeamSummaryRow extends AbstractTeamSummaryRow {

  public ByRoleTeamSummaryRow(UserGroupStats stats) {
    super(stats);
  }

  @Override
  public Integer getOpenSubmissions() {
    return stats.getOpenSubmissionsByRole();
  }

  @Override
  public Integer getNewSubmissions() {
    return stats.getNewSubmissionsByRole();
  }

  @Override
  public Integer getBoundSubmissions() {
    return stats.getBoundSubmissionsByRole();
  }

  @Override
  public Integer getOpenRenewals() {
    return stats.getOpenRenewalsByRole();
  }

  @Override
  public Integer getNewRenewals() {
    return stats.getNewRenewalsByRole();
  }

  @Override
  public Integer getRenewedRenewals() {
    return stats.getRenewedRenewalsByRole();
  }

  @Override
  public Integer getNonRenewedRenewals() {
    return stats.getNonRenewedRenewalsByRole();
  }

  @Override
  public Integer getNotTakenRenewals() {
    return stats.getNotTakenRenewalsByRole();
  }

  @Override
  public Integer getOpenMidTermChanges() {
    return stats.getOpenMidTermChangesByRole();
  }

  @Override
  public Integer getNewMidTermChanges() {
    return stats.getNewMidTermChangesByRole();
  }

  @Override
  public Integer getApprovedMidTermChanges() {
    return stats.getApprovedMidTermChangesByRole();
  }

  /**
   * This is not split by role, so the by-role and by-activity rows report the same misassigned
   * activity count.
   */
  @Override
  public Integer getMisassignedActivities() {
    return stats.getMisassignedActivities();
  }

  @Override
  public Integer getMisassignedJobs() {
    return stats.getMisassignedJobsByRole();
  }

}
