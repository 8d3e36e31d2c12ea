/*
 * Backs a group's in-queue entry in the team tree, which offers only an activities page. Those
 * activities come from the activity finder's in-queue lookup for the group. The summary and job
 * pages report false, and their getters throw UnsupportedOperationException, so callers have to
 * check the has-page flags before asking for data. All four canView checks return true regardless
 * of which pages exist.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.web.treeview.team.InQueueTeamModel;

import entity.Activity;
import entity.Group;
import entity.Job;

import gw.api.database.IQueryBeanResult;
import gw.api.web.team.PCDefaultTeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;

import typekey.TeamStatsType;

public class PCInQueueTeamModel extends InQueueTeamModel implements PCDefaultTeamModel {
    /**
     * PCTeamModelFactory creates this entry only after checking that the group is not null.
     */
    protected PCInQueueTeamModel(Group group) {
        super(group);
    }

    ////////////////// Summary methods ////////////////////////////////////////
    public boolean hasSummaryPage() {
        return false;
    }

    public String getLastCalculated() {
        // Throws because hasSummaryPage is false; a queue entry has no last-calculated date.
        throw new UnsupportedOperationException();
    }

    public TeamSummaryRow[] getSummary(TeamStatsType statsType) {
        throw new UnsupportedOperationException();
    }

    ////////////////// Activities Methods  ////////////////////////////////////
    public boolean hasActivitiesPage() {
        return true;
    }

    public IQueryBeanResult<Activity> getActivities() {
        // The finder decides which activities count as in the queue for this group.
        return PCDependencies.getActivityFinder().findInQueueActivitiesByGroup(getGroup());
    }

    ////////////////// Submissions Methods  ////////////////////////////////////
    public boolean hasSubmissionsPage() {
        return false;
    }

    public IQueryBeanResult<Job> getSubmissions() {
        // Throws because hasSubmissionsPage is false; the renewal and other-work-order getters
        // below throw for the same reason.
        throw new UnsupportedOperationException();
    }

    ////////////////// Renewals methods  ////////////////////////////////////
    public boolean hasRenewalsPage() {
        return false;
    }

    public IQueryBeanResult<Job> getRenewals() {
        throw new UnsupportedOperationException();
    }

    ////////////////// Other Work Orders methods  //////////////////////////////
    public boolean hasOtherWorkOrdersPage() {
        return false;
    }

    public IQueryBeanResult<Job> getOtherWorkOrders() {
        throw new UnsupportedOperationException();
    }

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

    ////////////////// Display Mode ////////////////////////////////////////
    public String getDisplayMode(boolean jobs) {
        // Queue and misassigned entries share one display mode chosen from the group; the jobs
        // flag is not used.
        return DisplayModeUtil.getDisplayModeForQueueAndMisassigned(getGroup());
    }
}
