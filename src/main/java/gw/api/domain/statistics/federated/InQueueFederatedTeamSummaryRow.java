/*
 * Summary row for the in-queue record type that keeps only open and overdue activity counts. Every
 * other statistic getter returns null, whatever was set on the row.
 */
package gw.api.domain.statistics.federated;

import typekey.TeamStatsRecordType;

/**
 * InQueue result.
 * Of the statistics, only OpenActivities and OverdueActivities are included.
 */
@SuppressWarnings("unused")
public class InQueueFederatedTeamSummaryRow extends FederatedTeamSummaryRow
{
  InQueueFederatedTeamSummaryRow()
  {
    super();
    // Fixing the code here means that deserializeFromString, which groups rows by record type
    // code, files these rows under in-queue.
    setRecordTypeCode(TeamStatsRecordType.TC_INQUEUE.getCode());
  }

  /**
   * Copies only the two activity counts from the given row; its other statistics are not carried
   * over.
   */
  InQueueFederatedTeamSummaryRow(FederatedTeamSummaryRow row)
  {
    setOverdueActivities(row.getOverdueActivities());
    setOpenActivities(row.getOpenActivities());
    setRecordTypeCode(TeamStatsRecordType.TC_INQUEUE.getCode());
  }

  @Override
  public Integer getCompletedActivities()
  {
    // Returns null even when a value was set, so serialized in-queue rows carry no completed
    // count.
    return null;
  }

  @Override
  public Integer getOpenSubmissions()
  {
    return null;
  }

  @Override
  public Integer getNewSubmissions()
  {
    return null;
  }
  @Override
  public Integer getBoundSubmissions()
  {
    return null;
  }
  @Override
  public Integer getOpenRenewals()
  {
    return null;
  }
  @Override
  public Integer getNewRenewals()
  {
    return null;
  }
  @Override
  public Integer getRenewedRenewals()
  {
    return null;
  }
  @Override
  public Integer getNonRenewedRenewals()
  {
    return null;
  }
  @Override
  public Integer getNotTakenRenewals()
  {
    return null;
  }
  @Override
  public Integer getOpenMidTermChanges()
  {
    return null;
  }
  @Override
  public Integer getNewMidTermChanges()
  {
    return null;
  }
  @Override
  public Integer getApprovedMidTermChanges()
  {
    return null;
  }
  @Override
  public Integer getMisassignedActivities()
  {
    return null;
  }
  @Override
  public Integer getMisassignedJobs()
  {
    return null;
  }
}
