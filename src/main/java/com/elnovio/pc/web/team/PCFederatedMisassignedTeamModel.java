/*
 * Team model for a group's misassigned-work node, labelled with the Java.Team.Misassigned display
 * key. Its activities, submissions, renewals and other-work-orders pages are all present. Each
 * fetches the group's misassigned items from the federated-data plugin. Summary, federated summary
 * and last-calculated throw UnsupportedOperationException, which matches hasSummaryPage returning
 * false.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pl.web.treeview.team.OtherTeamModel;

import entity.Group;

import gw.api.iterator.IteratorBackingData;
import gw.api.locale.DisplayKey;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.PCFederatedTeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;

import typekey.TeamStatsType;

public class PCFederatedMisassignedTeamModel extends OtherTeamModel implements PCFederatedTeamModel  {

  PCFederatedMisassignedTeamModel(final Group group) {
    // The label is resolved once, when the model is constructed, and handed to OtherTeamModel.
    super(group, DisplayKey.get("Java.Team.Misassigned"));
  }

  public String getLastCalculated() {
    throw new UnsupportedOperationException();
  }

  public boolean hasSummaryPage() {
    return false;
  }

  /**
   * Unsupported because hasSummaryPage reports no summary page, so callers must check that flag
   * first.
   */
  public TeamSummaryRow[] getSummary(final TeamStatsType type) {
    throw new UnsupportedOperationException();
  }

  public boolean hasActivitiesPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getActivities() {
    return PCFederatedTeamModel.getPlugin().getMisassignedActivities(getGroup());
  }

  public boolean hasSubmissionsPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSubmissions() {
    return PCFederatedTeamModel.getPlugin().getMisassignedSubmissions(getGroup());
  }

  public boolean hasRenewalsPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRenewals() {
    return PCFederatedTeamModel.getPlugin().getMisassignedRenewals(getGroup());
  }

  public boolean hasOtherWorkOrdersPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getOtherWorkOrders() {
    return PCFederatedTeamModel.getPlugin().getMisassignedOtherWorkOrders(getGroup());
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getFederatedSummary(final TeamStatsType teamStatsType) {
    throw new UnsupportedOperationException();
  }

  /**
   * No row-count cutoff applies to this node, and every canView method returns true without a
   * count query.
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
      // Same text as the queue model: the group's display name, or an empty string when the group
      // is null.
      return DisplayModeUtil.getDisplayModeForQueueAndMisassigned(getGroup());
  }
}
