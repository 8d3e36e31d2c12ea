/*
 * The factory uses this row for any TC_INQUEUE record, whatever the stats type. The name comes
 * from the base class, which returns the in-queue display label for this record type.
 */
package gw.api.web.team.summaryrow;

import entity.UserGroupStats;

/**
 * Summary row for queued work: every count except open and overdue activities is null.
 */
public class InQueueTeamSummaryRow extends AbstractTeamSummaryRow {

  public InQueueTeamSummaryRow(UserGroupStats stats) {
    super(stats);
  }

  /**
   * The base class would read this from the stats record, so it has to be overridden to hide it.
   */
  @Override
  public Integer getCompletedActivities() {
    return null;
  }

  @Override
  public Integer getOpenSubmissions() {
    return null;
  }

  @Override
  public Integer getNewSubmissions() {
    return null;
  }

  @Override
  public Integer getBoundSubmissions() {
    return null;
  }

  @Override
  public Integer getOpenRenewals() {
    return null;
  }

  @Override
  public Integer getNewRenewals() {
    return null;
  }

  @Override
  public Integer getRenewedRenewals() {
    return null;
  }

  @Override
  public Integer getNonRenewedRenewals() {
    return null;
  }

  @Override
  public Integer getNotTakenRenewals() {
    return null;
  }

  @Override
  public Integer getOpenMidTermChanges() {
    return null;
  }

  @Override
  public Integer getNewMidTermChanges() {
    return null;
  }

  @Override
  public Integer getApprovedMidTermChanges() {
    return null;
  }

  @Override
  public Integer getMisassignedActivities() {
    // The misassigned counts are blanked as well, so none of the job or misassigned columns show a
    // value for the queue row.
    return null;
  }

  @Override
  public Integer getMisassignedJobs() {
    return null;
  }
}
