/*
 * Backs the misassigned entry in the team tree, which is labelled with localized text and attached
 * to a group. It offers activity, submission, renewal and other-work-order pages. Each page is
 * filled by a finder from PCDependencies that looks up misassigned items for the group. Only the
 * summary page is absent, and both of its methods throw UnsupportedOperationException. All canView
 * checks return true, and the display mode is the same one the in-queue entry uses.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.treeview.team.OtherTeamModel;

import entity.Activity;
import entity.Group;
import entity.Job;

import gw.api.database.IQueryBeanResult;
import gw.api.web.team.PCDefaultTeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;

import typekey.TeamStatsType;

/**
 * Model for the Misassigned "team" under TreeView
 */
public class PCMisassignedTeamModel extends OtherTeamModel implements PCDefaultTeamModel {
    /**
     * The group can be null here, because the factory builds the misassigned entry before it
     * checks for a null group; every finder call below then receives that null.
     */
    protected PCMisassignedTeamModel(Group group) {
        // The label is resolved from the localization key once, when the model is built.
        super(group, new DisplayKey("Java.Team.Misassigned").localize());
    }


    ////////////////// Summary methods ////////////////////////////////////////
    public boolean hasSummaryPage() {
        return false;
    }

    public String getLastCalculated() {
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
        // The finder decides which activities count as misassigned for this group.
        return PCDependencies.getActivityFinder().findMisassignedActivitiesByGroup(getGroup());
    }

    ////////////////// Submissions Methods  ////////////////////////////////////
    public boolean hasSubmissionsPage() {
        return true;
    }

    public IQueryBeanResult<Job> getSubmissions() {
        // Submissions and renewals use the same finder method and differ only in the job type code
        // they pass.
        return PCDependencies.getJobFinder().findMisassignedJobsOfType(typekey.Job.TC_SUBMISSION, getGroup());
    }

    ////////////////// Renewals methods  ////////////////////////////////////
    public boolean hasRenewalsPage() {
        return true;
    }

    public IQueryBeanResult<Job> getRenewals() {
        return PCDependencies.getJobFinder().findMisassignedJobsOfType(typekey.Job.TC_RENEWAL, getGroup());
    }

    ////////////////// Other Work Orders methods  //////////////////////////////
    public boolean hasOtherWorkOrdersPage() {
        return true;
    }

    public IQueryBeanResult<Job> getOtherWorkOrders() {
        // Other work orders come from a separate finder method for misassigned desktop policy
        // changes, not from the other-work-order type list that the group and user models use.
        return PCDependencies.getJobFinder().findMisassignedDesktopPolicyChangesFor(getGroup());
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
        // Same mode as the in-queue entry, chosen from the group; the jobs flag is ignored.
        return DisplayModeUtil.getDisplayModeForQueueAndMisassigned(getGroup());
    }
}
