/*
 * Team model for a group node whose page data comes from the federated-data plugin returned by
 * PCFederatedTeamModel.getPlugin(). Every page is reported present, and each list fetch passes the
 * group to the matching plugin call. Whether a page may be viewed is decided separately. The
 * team's counts are fetched by the group's public ID and compared with the
 * TeamScreenTabVisibilityRowCountCutoff parameter. The last-calculated time shown with the summary
 * comes from the statistics cache.
 */
package com.elnovio.pc.web.team;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.web.treeview.team.GroupTeamModel;
import com.elnovio.pl.web.treeview.team.SpecialEntryTeamModel;

import entity.Group;
import entity.GroupUser;

import gw.api.iterator.IteratorBackingData;
import gw.api.system.PCConfigParameters;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.team.PCFederatedTeamModel;
import gw.api.web.team.PCTeamModelUtil;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;
import gw.plugin.multicluster.federateddata.JobsCountsDTO;

import typekey.Job;
import typekey.TeamStatsType;

public class PCFederatedGroupTeamModel extends GroupTeamModel implements PCFederatedTeamModel {

  PCFederatedGroupTeamModel(final Group group, final SpecialEntryTeamModel[] specials) {
    super(group, specials);
  }

  @Override
  public String getLastCalculated() {
    // The cache call takes no group argument, so every group shows the same last-calculated time.
    return PCTeamModelUtil.localizeLastCalculatedDate(PCDependencies.getStatisticsCache().getLastCalculatedDate());
  }

  @Override
  public boolean hasSummaryPage() {
    return true;
  }

  /**
   * @return the summary rows for this group
   */
  public TeamSummaryRow[] getSummary(final TeamStatsType type) {
    return PCTeamModelUtil.getSummary(type, this, getGroup());
  }

  private TeamSummaryRow[] getSummaryExcludingGroups(final TeamStatsType type) {
    return PCTeamModelUtil.getSummaryExcludingGroups(type, this, getGroup());
  }

  public boolean hasActivitiesPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getActivities() {
    return PCFederatedTeamModel.getPlugin().getGroupActivities(getGroup());
  }

  public boolean hasSubmissionsPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSubmissions() {
    return PCFederatedTeamModel.getPlugin().getGroupSubmissions(getGroup());
  }

  public boolean hasRenewalsPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRenewals() {
    return PCFederatedTeamModel.getPlugin().getGroupRenewals(getGroup());
  }

  public boolean hasOtherWorkOrdersPage() {
    return true;
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getOtherWorkOrders() {
    return PCFederatedTeamModel.getPlugin().getGroupOtherWorkOrders(getGroup());
  }

  @Override
  public IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getFederatedSummary(final TeamStatsType teamStatsType) {
    // Child users and groups are passed in name order. A group with no child groups is summarized
    // as itself, so a leaf group G sends the one-element list [G] to the plugin.
    final GroupUser[] groupUsers = getChildUsersSortedByName();
    Group[] groups = getChildGroupsSortedByName();
    if (groups.length  == 0) {
      groups = ImmutableList.of(getGroup()).toArray(new Group[1]);
    }
    return PCFederatedTeamModel.getPlugin().getSummaries(Lists.newArrayList(groupUsers), Lists.newArrayList(groups), teamStatsType);
  }

  public boolean canViewActivities() {
    // Counts are queried afresh on every call, so visibility can change between requests as work
    // is added or removed.
    return notExceedsThreshold(PCFederatedTeamModel.getPlugin().getTeamActivitiesCounts(getGroup().getPublicID()));
  }

  public boolean canViewSubmissions() {
    // The submission and renewal checks share getTeamJobsCounts and differ only in the Job typekey
    // passed.
    return notExceedsThreshold(PCFederatedTeamModel.getPlugin().getTeamJobsCounts(getGroup().getPublicID(), Job.TC_SUBMISSION));
  }

  public boolean canViewRenewals() {
    return notExceedsThreshold(PCFederatedTeamModel.getPlugin().getTeamJobsCounts(getGroup().getPublicID(), Job.TC_RENEWAL));
  }

  public boolean canViewOtherWorkOrders() {
    return notExceedsThreshold(PCFederatedTeamModel.getPlugin().getTeamOtherJobsCounts(getGroup().getPublicID()));
  }

  private boolean notExceedsThreshold(final JobsCountsDTO teamJobsCounts) {
    // The parameter value is cast to int. With a cutoff of 500, counts from 0 to 500 pass and a
    // count of 501 hides the page.
    final int threshold = (int) PCConfigParameters.TeamScreenTabVisibilityRowCountCutoff.getValue();
    // Every count must be at or below the cutoff for the page to be viewable. An empty count map
    // passes, since allMatch is true on an empty stream, and so does a DTO whose map was never set.
    return teamJobsCounts.getCountByJobFilter() == null
        || teamJobsCounts.getCountByJobFilter().values().stream().allMatch(teamJobsCount -> teamJobsCount.intValue() <= threshold);
  }

  public String getDisplayMode(final boolean forJobs) {
      // forJobs is ignored, and a group always gets an empty display mode.
      return DisplayModeUtil.getDisplayModeForGroup();
  }
}
