/*
 * Team model for a group's queue node that offers only an activities page, fetched from the
 * federated-data plugin as the group's queue activities. Summary, submissions, renewals, other
 * work orders, federated summary and last-calculated all throw UnsupportedOperationException. The
 * page flags report the summary, submissions, renewals and other-work-orders pages as absent, so
 * callers must check hasSummaryPage and the other flags before fetching. Every canView check
 * passes.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pl.web.treeview.team.InQueueTeamModel;

import entity.Group;

import gw.api.iterator.IteratorBackingData;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.PCFederatedTeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;

import typekey.TeamStatsType;

public class PCFederatedInQueueTeamModel extends InQueueTeamModel implements PCFederatedTeamModel {

  PCFederatedInQueueTeamModel(final Group group) {
    super(group);
  }

  public String getLastCalculated() {
    // Has no summary page to date, so callers must not ask for a last-calculated time.
    throw new UnsupportedOperationException();
  }

  public boolean hasSummaryPage() {
    return false;
  }

  public TeamSummaryRow[] getSummary(final TeamStatsType type) {
    throw new UnsupportedOperationException();
  }

  public boolean hasActivitiesPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getActivities() {
    return PCFederatedTeamModel.getPlugin().getQueueActivities(getGroup());
  }

  public boolean hasSubmissionsPage() {
    return false;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSubmissions() {
    throw new UnsupportedOperationException();
  }

  public boolean hasRenewalsPage() {
    return false;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRenewals() {
    throw new UnsupportedOperationException();
  }

  public boolean hasOtherWorkOrdersPage() {
    return false;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getOtherWorkOrders() {
    throw new UnsupportedOperationException();
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getFederatedSummary(final TeamStatsType teamStatsType) {
    throw new UnsupportedOperationException();
  }

  /**
   * Each canView method returns true without querying any counts, unlike the group model, which
   * applies a row-count cutoff.
   */
  public boolean canViewActivities() {
    return true;
  }

  public boolean canViewSubmissions() {
    return true;
  }

  public boolean canViewRenewals() {
    return true;
  }

  public boolean canViewOtherWorkOrders() {
    return true;
  }

  public String getDisplayMode(final boolean forJobs) {
      // The text names the queue's group, or is empty when the group is null, and forJobs is
      // ignored.
      return DisplayModeUtil.getDisplayModeForQueueAndMisassigned(this.getGroup());
  }
}
