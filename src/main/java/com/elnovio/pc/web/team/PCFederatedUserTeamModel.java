/*
 * Team model for one user within a group, built from a GroupUser link. Each of the four work pages
 * is present and fetches that user's items from the federated-data plugin, passing both the user
 * and the group. Summary, federated summary and last-calculated throw
 * UnsupportedOperationException, so hasSummaryPage returns false. Every canView check passes
 * without a count query.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pl.web.treeview.team.UserTeamModel;

import entity.GroupUser;

import gw.api.iterator.IteratorBackingData;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.PCFederatedTeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;

import typekey.TeamStatsType;

public class PCFederatedUserTeamModel extends UserTeamModel implements PCFederatedTeamModel {

  PCFederatedUserTeamModel(final GroupUser groupUser) {
    super(groupUser);
  }

  public String getLastCalculated() {
    throw new UnsupportedOperationException();
  }

  /**
   * Because this is false, callers must not call getSummary, getLastCalculated or
   * getFederatedSummary on a user node.
   */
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
    // The GroupUser supplies both arguments, and the plugin always receives the user first and
    // then the group. The same pattern repeats in the other three fetches.
    final GroupUser groupUser = getGroupUser();
    return PCFederatedTeamModel.getPlugin().getUserActivities(groupUser.getUser(), groupUser.getGroup());
  }

  public boolean hasSubmissionsPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSubmissions() {
    final GroupUser groupUser = getGroupUser();
    return PCFederatedTeamModel.getPlugin().getUserSubmissions(groupUser.getUser(), groupUser.getGroup());
  }

  public boolean hasRenewalsPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRenewals() {
    final GroupUser groupUser = getGroupUser();
    return PCFederatedTeamModel.getPlugin().getUserRenewals(groupUser.getUser(), groupUser.getGroup());
  }

  public boolean hasOtherWorkOrdersPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getOtherWorkOrders() {
    final GroupUser groupUser = getGroupUser();
    return PCFederatedTeamModel.getPlugin().getUserOtherWorkOrders(groupUser.getUser(), groupUser.getGroup());
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getFederatedSummary(final TeamStatsType teamStatsType) {
    throw new UnsupportedOperationException();
  }

  /**
   * Visibility is never limited for a single user, so no job or activity counts are fetched.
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
    // Only job views get a mode, so forJobs false gives an empty string. With true, a user whose
    // type is in both the role and activity filters gets the role text followed by the "and by
    // activity" text.
    return (forJobs) ? DisplayModeUtil.getDisplayModeForUser(getGroupUser().getUser()) : "";
  }
}
