/*
 * Provides the root node of the team tree when its work lists come from the
 * TeamScreenFederatedData plugin rather than from local queries. Activities, submissions, renewals
 * and other work orders are each fetched from the plugin as root-level iterator data. Summary rows
 * and tab visibility are worked out by PCTeamModelUtil from the statistics cache, using this
 * node's group. Child nodes are the inherited ones followed by the special entry models.
 */
package gw.api.web.team;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.treeview.team.RootTeamModel;

import entity.Group;

import gw.api.iterator.IteratorBackingData;
import gw.api.team.TeamModel;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import typekey.TeamStatsType;

/**
 * PC specific TeamModel used for the root node in the Team Tree, backed by federated data.
 */
public class PCFederatedRootTeamModel extends RootTeamModel implements PCFederatedTeamModel {
  /**
   * @return Whether this node has a summary page.
   */
  @Override
  public boolean hasSummaryPage() {
    return true;
  }

  /**
   * @return The localized date the statistics were last calculated.
   */
  @Override
  public String getLastCalculated() {
    return PCTeamModelUtil.localizeLastCalculatedDate(PCDependencies.getStatisticsCache().getLastCalculatedDate());
  }

  /**
   * @return list of all team models that should exist as children of this node.
   */
  @Override
  public TeamModel[] getSubModels() {
    // The inherited array is copied into an ArrayList because Arrays.asList is fixed-size and
    // cannot take addAll; the special entry models, made with a null argument, are placed after
    // the inherited children.
    TeamModel[] models = super.getSubModels();

    List<TeamModel> modelList = new ArrayList<TeamModel>(Arrays.asList(models));
    modelList.addAll(Arrays.asList(PLDependencies.getTeamModelFactory().createSpecialEntryTeamModels(null)));
    return modelList.toArray(new TeamModel[modelList.size()]);
  }

  @Override
  public TeamSummaryRow[] getSummary(TeamStatsType statsType) {
    return PCTeamModelUtil.getSummary(statsType, this, getGroup());
  }

  public TeamSummaryRow[] getSummaryExcludingGroups(TeamStatsType statsType) {
    // Unlike getSummary, this leaves out the rows for child groups and keeps the user rows plus
    // the misassigned and queue rows for this node's group.
    return PCTeamModelUtil.getSummaryExcludingGroups(statsType, this, getGroup());
  }

  public boolean hasActivitiesPage() {
    return true;
  }

  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getActivities() {
    return PCFederatedTeamModel.getPlugin().getRootActivities();
  }

  public boolean hasSubmissionsPage() {
    return true;
  }

  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSubmissions() {
    return PCFederatedTeamModel.getPlugin().getRootSubmissions();
  }

  public boolean hasRenewalsPage() {
    return true;
  }

  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRenewals() {
    return PCFederatedTeamModel.getPlugin().getRootRenewals();
  }

  public boolean hasOtherWorkOrdersPage() {
    return true;
  }

  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getOtherWorkOrders() {
    return PCFederatedTeamModel.getPlugin().getRootOtherWorkOrders();
  }

  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getFederatedSummary(TeamStatsType statsType) {
    // The plugin gets an empty first list and the child groups sorted by name as the second, with
    // the stats type passed through unchanged.
    Group[] groups = this.getChildGroupsSortedByName();
    return PCFederatedTeamModel.getPlugin().getSummaries(ImmutableList.of(), Lists.newArrayList(groups), statsType);
  }

  public boolean canViewSubmissions() {
    // Each canView check reads the TC_BYROLE summary without group rows and is true only when
    // every summed count stays within the configured cutoff.
    return PCTeamModelUtil.canViewSubmissions(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
  }

  public boolean canViewRenewals() {
    return PCTeamModelUtil.canViewRenewals(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
  }

  public boolean canViewOtherWorkOrders() {
    return PCTeamModelUtil.canViewOtherWorkOrders(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
  }

  @Override
  public String getDisplayMode(boolean forJobs) {
    // Returns the empty string whatever forJobs is.
    return "";
  }

  @Override
  public boolean canViewActivities() {
    return PCTeamModelUtil.canViewActivities(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
  }
}
