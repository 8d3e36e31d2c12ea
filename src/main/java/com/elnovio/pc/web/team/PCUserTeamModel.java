/*
 * Backs a user node in the team tree, keyed on a single group membership, so each list holds work
 * assigned to that user within that group. Activities come from the activity finder. Submissions,
 * renewals and other work orders share the Job restrictors' group-and-user restriction and differ
 * only in their type filter. The summary page is absent and its methods throw
 * UnsupportedOperationException, while all four canView checks return true.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.web.treeview.team.UserTeamModel;

import entity.Activity;
import entity.GroupUser;
import entity.Job;
import entity.Renewal;
import entity.Submission;

import gw.api.database.IQueryBeanResult;
import gw.api.web.team.PCDefaultTeamModel;
import gw.api.web.team.summaryrow.TeamSummaryRow;

import typekey.TeamStatsType;

public class PCUserTeamModel extends UserTeamModel implements PCDefaultTeamModel {
    protected PCUserTeamModel(GroupUser groupUser) {
        super(groupUser);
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
        // Both the user and the group passed to the finder come from the same membership, so the
        // lookup is scoped to that pairing.
        GroupUser groupUser = getGroupUser();
        return PCDependencies.getActivityFinder().getActivitiesAssignedToUser(groupUser.getUser(), groupUser.getGroup());
    }

    ////////////////// Submissions Methods  ////////////////////////////////////
    public boolean hasSubmissionsPage() {
        return true;
    }

    public IQueryBeanResult<Job> getSubmissions() {
        GroupUser groupUser = getGroupUser();
        // Restricts jobs to those assigned to both this group and this user, and building on the
        // Submission type narrows the result to submissions.
        return Job.restrictors.assignedToGroupAndUser(groupUser.getGroup(), groupUser.getUser())
                .buildQuery(Submission.TYPE.get())
                .select();
    }

    ////////////////// Renewals methods  ////////////////////////////////////
    public boolean hasRenewalsPage() {
        return true;
    }

    public IQueryBeanResult<Job> getRenewals() {
        GroupUser groupUser = getGroupUser();
        // Same group-and-user restriction as getSubmissions, built on the Renewal type instead.
        return Job.restrictors.assignedToGroupAndUser(groupUser.getGroup(), groupUser.getUser())
                .buildQuery(Renewal.TYPE.get())
                .select();
    }

    ////////////////// Other Work Orders methods  //////////////////////////////
    public boolean hasOtherWorkOrdersPage() {
        return true;
    }

    public IQueryBeanResult<Job> getOtherWorkOrders() {
        GroupUser groupUser = getGroupUser();
        // with combines the other-work-order type list with the group-and-user restriction, and
        // the query runs on the base Job type so that any listed subtype can match.
        return Job.restrictors.ofTypes(Job.types.getOtherWorkOrderTypes())
                .with(Job.restrictors.assignedToGroupAndUser(groupUser.getGroup(), groupUser.getUser()))
                .buildQuery(Job.TYPE.get())
                .select();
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
        // A user-specific mode is returned only when jobs is true; otherwise the result is an
        // empty string. The group model, by contrast, ignores this flag.
        return jobs ? DisplayModeUtil.getDisplayModeForUser(getGroupUser().getUser()) : "";
    }
}
