/*
 * Supplies a group node in the team tree with a statistics summary and lists of the activities,
 * submissions, renewals and other work orders assigned to that group. Every has-page flag returns
 * true. Each list is a database query keyed on the group's ID, and the three job lists share one
 * Job restrictor, differing only in the subtype or type filter. The four canView checks each take
 * a by-role summary that excludes groups and pass it to the matching PCTeamModelUtil check.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.web.treeview.team.GroupTeamModel;
import com.elnovio.pl.web.treeview.team.SpecialEntryTeamModel;

import entity.Activity;
import entity.Group;
import entity.Job;
import entity.Renewal;
import entity.Submission;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.web.team.PCDefaultTeamModel;
import gw.api.web.team.PCTeamModelUtil;
import gw.api.web.team.summaryrow.TeamSummaryRow;
import gw.pl.persistence.core.Key;

import java.util.Collections;

import typekey.TeamStatsType;

public class PCGroupTeamModel extends GroupTeamModel implements PCDefaultTeamModel {
    /**
     * The special entries are built by PCTeamModelFactory for the same group; this constructor
     * only forwards them to the parent.
     */
    protected PCGroupTeamModel(Group group, SpecialEntryTeamModel[] specials) {
        super(group, specials);
    }


    ////////////////// Summary methods ////////////////////////////////////////
    public boolean hasSummaryPage() {
        return true;
    }

    public String getLastCalculated() {
        // The date comes from the shared statistics cache, so it reports when that cache was last
        // calculated, not when this model was created.
        return PCTeamModelUtil.localizeLastCalculatedDate(PCDependencies.getStatisticsCache().getLastCalculatedDate());
    }

    public TeamSummaryRow[] getSummary(TeamStatsType statsType) {
        return PCTeamModelUtil.getSummary(statsType, this, getGroup());
    }

    /**
     * Used only by the canView checks below; unlike getSummary, it asks PCTeamModelUtil for rows
     * that exclude groups.
     */
    private TeamSummaryRow[] getSummaryExcludingGroups(TeamStatsType statsType) {
        return PCTeamModelUtil.getSummaryExcludingGroups(statsType, this, getGroup());
    }

    ////////////////// Activities Methods  ////////////////////////////////////
    public boolean hasActivitiesPage() {
        return true;
    }

    public IQueryBeanResult<Activity> getActivities() {
        Query<Activity> query = Queries.createQuery(Activity.TYPE.get());
        // compareIn with a one-element list matches only activities whose assigned group is this
        // group's ID; activities assigned to any other group, subgroups included, do not match.
        query.compareIn(Activity.ASSIGNEDGROUP_PROP.get(), Collections.singletonList(getGroup().getID()));
        return query.select();
    }

    ////////////////// Submissions Methods  ////////////////////////////////////
    public boolean hasSubmissionsPage() {
        return true;
    }

    public IQueryBeanResult<Job> getSubmissions() {
        // An array holding just this group's key restricts jobs to those assigned to this group,
        // and building on the Submission type narrows the result to submissions.
        return Job.restrictors.assignedToAnyGroup(new Key[]{getGroup().getID()})
                .buildQuery(Submission.TYPE.get())
                .select();
    }

    ////////////////// Renewals methods  ////////////////////////////////////
    public boolean hasRenewalsPage() {
        return true;
    }

    public IQueryBeanResult<Job> getRenewals() {
        // Same group restriction as getSubmissions, built on the Renewal type instead.
        return Job.restrictors.assignedToAnyGroup(new Key[]{getGroup().getID()})
                .buildQuery(Renewal.TYPE.get())
                .select();
    }


    ////////////////// Other Work Orders methods  //////////////////////////////
    public boolean hasOtherWorkOrdersPage() {
        return true;
    }

    public IQueryBeanResult<Job> getOtherWorkOrders() {
        // ofTypes limits the query to the job types counted as other work orders, and with adds
        // the group restriction; the query is built on the base Job type so that any of those
        // subtypes can match.
        return Job.restrictors.ofTypes(Job.types.getOtherWorkOrderTypes())
                .with(Job.restrictors.assignedToAnyGroup(new Key[]{getGroup().getID()}))
                .buildQuery(Job.TYPE.get())
                .select();
    }

    public boolean canViewSubmissions() {
        // Each canView call builds its own summary, so asking all four calls
        // getSummaryExcludingGroups four times.
        return PCTeamModelUtil.canViewSubmissions(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
    }

    public boolean canViewRenewals() {
        return PCTeamModelUtil.canViewRenewals(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
    }

    public boolean canViewOtherWorkOrders() {
        return PCTeamModelUtil.canViewOtherWorkOrders(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
    }

    public boolean canViewActivities() {
        return PCTeamModelUtil.canViewActivities(getSummaryExcludingGroups(TeamStatsType.TC_BYROLE));
    }

    ////////////////// Display Mode ////////////////////////////////////////
    public String getDisplayMode(boolean jobs) {
        // The jobs flag is ignored; a group node gets the same display mode either way.
        return DisplayModeUtil.getDisplayModeForGroup();
    }
}
