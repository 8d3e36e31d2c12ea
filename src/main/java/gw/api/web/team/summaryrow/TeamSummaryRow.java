/*
 * Declares what one team summary row exposes: a name and counts grouped as activities,
 * submissions, renewals, mid-term changes and misassigned work. The counts are Integer so that a
 * row can return null where a column does not apply.
 */
package gw.api.web.team.summaryrow;

public interface TeamSummaryRow {
  String getName();

  Integer getOpenActivities();
  Integer getOverdueActivities();
  Integer getCompletedActivities();

  Integer getOpenSubmissions();
  Integer getNewSubmissions();
  Integer getBoundSubmissions();

  Integer getOpenRenewals();
  Integer getNewRenewals();
  Integer getRenewedRenewals();
  Integer getNonRenewedRenewals();
  Integer getNotTakenRenewals();

  Integer getOpenMidTermChanges();
  Integer getNewMidTermChanges();
  Integer getApprovedMidTermChanges();

  Integer getMisassignedActivities();
  Integer getMisassignedJobs();
}
