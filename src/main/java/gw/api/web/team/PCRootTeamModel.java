/*
 * Provides the root node of the team tree when its work lists are read directly from the database.
 * Each list method builds a query for records whose assigned group is null, so the root shows work
 * not yet placed in any group. Summaries, the last-calculated text and tab visibility go through
 * PCTeamModelUtil and the statistics cache in the same way as the federated root.
 */
package gw.api.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.treeview.team.RootTeamModel;

import entity.Activity;
import entity.Job;
import entity.Renewal;
import entity.Submission;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.team.TeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import typekey.TeamStatsType;

/**
 * PC specific TeamModel used for the root node in the Team Tree.
 */
public class PCRootTeamModel extends RootTeamModel implements PCDefaultTeamModel {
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
    TeamModel[] models = super.getSubModels();

    List<TeamModel> modelList = new ArrayList<TeamModel>(Arrays.asList(models));
    modelList.addAll(Arrays.asList(PLDependencies.getTeamModelFactory().createSpecialEntryTeamModels(null)));
    return modelList.toArray(new TeamModel[modelList.size()]);
  }

  @Override
  public TeamSummaryRow[] getSummary(TeamStatsType statsType) {
    return PCTeamModelUtil.getSummary(statsType, this, getGroup());
  }

  /**
   * Omits the child-group rows and keeps the user rows plus the misassigned and queue rows for
   * this node's group; the canView checks below rely on this.
   */
  public TeamSummaryRow[] getSummaryExcludingGroups(TeamStatsType statsType) {
    return PCTeamModelUtil.getSummaryExcludingGroups(statsType, this, getGroup());
  }

  public boolean hasActivitiesPage() {
    return true;
  }

  public IQueryBeanResult<Activity> getActivities() {
    Query<Activity> query = Queries.createQuery(Activity.TYPE.get());
    // a null group restricts the query to activities without an assigned group
    query.compareIn(Activity.ASSIGNEDGROUP_PROP.get(), Arrays.asList(new Key[]{null}));
    // No status restriction is added, so unassigned activities of any status are included.
    return query.select();
  }

  public boolean hasSubmissionsPage() {
    return true;
  }

  public IQueryBeanResult<Job> getSubmissions() {
    // assignedToAnyGroup with a single null key selects jobs with no assigned group, and
    // buildQuery narrows them to the Submission subtype.
    return Job.restrictors.assignedToAnyGroup(new Key[]{null}).buildQuery(Submission.TYPE.get()).select();
  }

  public boolean hasRenewalsPage() {
    return true;
  }

  public IQueryBeanResult<Job> getRenewals() {
    // Uses the same unassigned-group restriction as getSubmissions, narrowed to the Renewal
    // subtype.
    return Job.restrictors.assignedToAnyGroup(new Key[]{null}).buildQuery(Renewal.TYPE.get()).select();
  }

  public boolean hasOtherWorkOrdersPage() {
    return true;
  }

  public IQueryBeanResult<Job> getOtherWorkOrders() {
    // The other-work-order job types are combined with the unassigned-group restriction. The query
    // runs on the base Job type because the result spans several subtypes.
    return Job.restrictors.ofTypes(Job.types.getOtherWorkOrderTypes())
        .with(Job.restrictors.assignedToAnyGroup(new Key[]{null})).buildQuery(Job.TYPE.get()).select();
  }

  public boolean canViewSubmissions() {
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
    return "";
  }

  @Override
  public boolean canViewActivities() {
    return PCTeamModelUtil.canViewActivities(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
  }
}
