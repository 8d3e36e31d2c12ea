/*
 * Works in phases that must stay in order. prepare sets the date cutoffs and, for each job
 * counter, the set of jobs its restrictors select. Each group then gets a node holding its group,
 * in-queue and misassigned rows and one row per member. sumGroup rolls members, misassigned,
 * in-queue and child groups into each group row, and commit swaps the stored rows. The instance
 * fields carry state between these phases and are reset at the start of calculate. A group whose
 * rows throw is logged, counted as a failure and left out, so it has no rows and adds nothing to
 * its parent.
 */
package com.elnovio.pc.system.statistics;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.statistics.collectors.TeamStatsCollectorCounts;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.Activity;
import entity.Group;
import entity.GroupUser;
import entity.Job;
import entity.JobUserRoleAssignment;
import entity.User;
import entity.UserGroupStats;

import gw.api.database.IQuery;
import gw.api.database.Queries;
import gw.api.database.QueryRestrictor;
import gw.api.database.Relop;
import gw.api.domain.activity.ActivityFinder;
import gw.api.domain.statistics.StatsWindowUtil;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.api.util.DateUtil;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.transaction.Transaction;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import typekey.ActivityStatus;
import typekey.PolicyPeriodStatus;
import typekey.TeamStatsRecordType;

/**
 * Calculates the team statistics rows of every group: the group, each member, in-queue and
 * misassigned. Job counts use the same restrictions and windows as the team-view filters, by role
 * (the job's role assignments) and by activity (the job's recent, not canceled activities, as the
 * job restrictors read them). A group's row sums its members', misassigned and in-queue rows and
 * its child groups' rows. The rows are committed, replacing those of the last calculation.
 */
public class PCTeamStatsCalculator {
  /**
   * The counter columns of a row. newStats zeroes each of them, and add sums only these. Each job
   * counter key in prepare also needs its ByRole and ByActivity names listed here, or it is not
   * rolled up.
   */
  private static final String[] COUNTERS = {"OpenActivities", "OverdueActivities", "CompletedActivities",
      "MisassignedActivities", "OpenSubmissionsByActivity", "OpenSubmissionsByRole", "NewSubmissionsByActivity",
      "NewSubmissionsByRole", "BoundSubmissionsByActivity", "BoundSubmissionsByRole", "NewRenewalsByActivity",
      "NewRenewalsByRole", "RenewedRenewalsByActivity", "RenewedRenewalsByRole", "OpenRenewalsByActivity",
      "OpenRenewalsByRole", "NonRenewedRenewalsByActivity", "NonRenewedRenewalsByRole", "NotTakenRenewalsByActivity",
      "NotTakenRenewalsByRole", "OpenMidTermChangesByActivity", "OpenMidTermChangesByRole",
      "NewMidTermChangesByActivity", "NewMidTermChangesByRole", "ApprovedMidTermChangesByActivity",
      "ApprovedMidTermChangesByRole", "MisassignedJobsByActivity", "MisassignedJobsByRole"};

  /** The job counters, each with the jobs it counts; filled per calculation. */
  private final Map<String, Set<Job>> _jobsByCounter = new LinkedHashMap<>();
  /**
   * Keyed by group ID so sumGroup can find a child's node; the order is that of BeanStore.all.
   */
  private final Map<Key, TeamStatsGroupNode> _resultNodes = new LinkedHashMap<>();
  /**
   * Nodes already rolled up, so a group reached both from the outer loop and as a child is summed
   * only once.
   */
  private final Set<TeamStatsGroupNode> _summed = new HashSet<>();
  /**
   * Set by prepare; target dates before it count as overdue, and it is passed to the finders.
   */
  private Date _activityCutoff;
  /**
   * Set by prepare; only activities updated on or after it count toward the ByActivity counters.
   */
  private Date _recentActivityCutoff;

  public void calculate(TeamStatsCollectorCounts counts) {
    // Reset first, so a reused instance starts with no nodes.
    _resultNodes.clear();
    _summed.clear();
    // Must run before any row is built, since userStats and inQueueStats read the cutoffs and job
    // sets it fills.
    prepare(DateUtil.currentDate());
    for (Group group : BeanStore.all(Group.class)) {
      try {
        TeamStatsGroupNode node = new TeamStatsGroupNode(newStats(group, null, TeamStatsRecordType.TC_GROUP),
            inQueueStats(group), misassignedStats(group));
        // Scans every GroupUser for each group, so the cost grows with groups times memberships.
        for (GroupUser groupUser : BeanStore.all(GroupUser.class)) {
          if (group.equals(groupUser.getGroup())) {
            node.addUserStats(userStats(group, groupUser.getUser()));
          }
        }
        _resultNodes.put(group.getID(), node);
        counts.addOperation();
      } catch (RuntimeException e) {
        PCLoggerCategory.TEAM_STATISTICS.error("Team statistics of group " + group.getName() + " failed", e);
        counts.addFailure();
      }
    }
    // Rolled up only after every node exists, so a child's node is found whichever order the
    // groups came in.
    for (TeamStatsGroupNode node : _resultNodes.values()) {
      sumGroup(node);
    }
    // Runs even when some groups failed.
    commit();
  }

  public Map<Key, TeamStatsGroupNode> getResultNodes() {
    return _resultNodes;
  }

  private void prepare(Date now) {
    _activityCutoff = StatsWindowUtil.getCutoffDateForActivities(now);
    // For example, a threshold of 30 counts activities updated in the last 30 days.
    _recentActivityCutoff = DateUtil.addDays(now, -PCConfigParameters.SearchActivityThresholdDays.getValue());
    Date submissions = StatsWindowUtil.getCutoffDateForSubmissions(now);
    Date renewals = StatsWindowUtil.getCutoffDateForRenewals(now);
    Date others = StatsWindowUtil.getCutoffDateForOtherWorkOrders(now);
    Set<typekey.Job> submission = Set.of(typekey.Job.TC_SUBMISSION);
    Set<typekey.Job> renewal = Set.of(typekey.Job.TC_RENEWAL);
    // The MidTermChanges counters use these work-order types.
    Set<typekey.Job> other = Job.types.getOtherWorkOrderTypes();
    // Cleared before refilling, so no counter of the last calculation is left.
    _jobsByCounter.clear();
    jobs("OpenSubmissions", submission, Job.restrictors.open());
    jobs("NewSubmissions", submission, Job.restrictors.open().with(Job.restrictors.createdOnOrAfter(submissions)));
    jobs("BoundSubmissions", submission, Job.restrictors.bound().with(Job.restrictors.closedOnOrAfter(submissions)));
    jobs("OpenRenewals", renewal, Job.restrictors.open());
    jobs("NewRenewals", renewal, Job.restrictors.open().with(Job.restrictors.createdOnOrAfter(renewals)));
    jobs("RenewedRenewals", renewal, Job.restrictors.bound().with(Job.restrictors.closedOnOrAfter(renewals)));
    // Closed renewals on or after the renewal cutoff whose locked period has this status.
    jobs("NonRenewedRenewals", renewal, closedWithLockedPeriod(PolicyPeriodStatus.TC_NONRENEWED, renewals));
    jobs("NotTakenRenewals", renewal, closedWithLockedPeriod(PolicyPeriodStatus.TC_NOTTAKEN, renewals));
    jobs("OpenMidTermChanges", other, Job.restrictors.open());
    jobs("NewMidTermChanges", other, Job.restrictors.open().with(Job.restrictors.createdOnOrAfter(others)));
    jobs("ApprovedMidTermChanges", other, Job.restrictors.bound().with(Job.restrictors.closedOnOrAfter(others)));
  }

  private QueryRestrictor closedWithLockedPeriod(PolicyPeriodStatus status, Date cutoff) {
    return Job.restrictors.lockedQueryRestrictor().with(Job.restrictors.statusQueryRestrictor(status))
        .with(Job.restrictors.closedOnOrAfter(cutoff));
  }

  private void jobs(String counter, Set<typekey.Job> types, QueryRestrictor restrictor) {
    Set<Job> jobs = new HashSet<>();
    // The type restrictor is combined with the counter's, and every matching job is loaded into
    // the set.
    for (Object job : Job.restrictors.ofTypes(types).with(restrictor).buildQuery(Job.TYPE.get()).select()) {
      jobs.add((Job) job);
    }
    _jobsByCounter.put(counter, jobs);
  }

  private UserGroupStats userStats(Group group, User user) {
    UserGroupStats stats = newStats(group, user, TeamStatsRecordType.TC_USER);
    ActivityFinder finder = PCDependencies.getActivityFinder();
    stats.setOpenActivities(finder.withOpen(activitiesOf(group, user)).select().getCount());
    stats.setOverdueActivities(finder.withOverdue(activitiesOf(group, user), _activityCutoff).select().getCount());
    stats.setCompletedActivities(finder.withRecentlyCompleted(activitiesOf(group, user), _activityCutoff).select().getCount());
    // Objects.equals, since an assignment's user may be null.
    Set<Job> byRole = jobsByRole(assignment -> group.equals(assignment.getAssignedGroup()) && Objects.equals(user, assignment.getAssignedUser()));
    Set<Job> byActivity = jobsByActivity(activity -> group.equals(activity.getAssignedGroup()) && Objects.equals(user, activity.getAssignedUser()));
    // For example, the key OpenSubmissions sets OpenSubmissionsByRole to how many of this user's
    // role-assigned jobs are in the open submissions set.
    for (Map.Entry<String, Set<Job>> counter : _jobsByCounter.entrySet()) {
      stats.setFieldValue(counter.getKey() + "ByRole", countOf(counter.getValue(), byRole));
      stats.setFieldValue(counter.getKey() + "ByActivity", countOf(counter.getValue(), byActivity));
    }
    return stats;
  }

  /**
   * Open activities of the group's queues; in-queue rows show only the open and overdue counts.
   */
  private UserGroupStats inQueueStats(Group group) {
    UserGroupStats stats = newStats(group, null, TeamStatsRecordType.TC_INQUEUE);
    int open = 0;
    int overdue = 0;
    for (Activity activity : PCDependencies.getActivityFinder().findInQueueActivitiesByGroup(group)) {
      open++;
      // An activity without a target date is never overdue; every in-queue activity counts as
      // open.
      if (activity.getTargetDate() != null && activity.getTargetDate().before(_activityCutoff)) {
        overdue++;
      }
    }
    stats.setOpenActivities(open);
    stats.setOverdueActivities(overdue);
    return stats;
  }

  /**
   * Work assigned to the group and to a user who is not one of its members: the activities and
   * jobs the misassigned lists show, and the jobs reached through such activities.
   */
  private UserGroupStats misassignedStats(Group group) {
    UserGroupStats stats = newStats(group, null, TeamStatsRecordType.TC_MISASSIGNED);
    stats.setMisassignedActivities(PCDependencies.getActivityFinder().findMisassignedActivitiesByGroup(group).getCount());
    // The by-role figure is the sum of three finder counts: submissions, renewals and desktop
    // policy changes.
    stats.setMisassignedJobsByRole(PCDependencies.getJobFinder().findMisassignedJobsOfType(typekey.Job.TC_SUBMISSION, group).getCount()
        + PCDependencies.getJobFinder().findMisassignedJobsOfType(typekey.Job.TC_RENEWAL, group).getCount()
        + PCDependencies.getJobFinder().findMisassignedDesktopPolicyChangesFor(group).getCount());
    Set<User> members = new HashSet<>();
    for (GroupUser groupUser : BeanStore.all(GroupUser.class)) {
      if (group.equals(groupUser.getGroup())) {
        members.add(groupUser.getUser());
      }
    }
    // Activities of the group assigned to a non-null user outside its members; the size is the
    // number of distinct jobs they reach.
    stats.setMisassignedJobsByActivity(jobsByActivity(activity -> group.equals(activity.getAssignedGroup())
        && activity.getAssignedUser() != null && !members.contains(activity.getAssignedUser())).size());
    return stats;
  }

  /**
   * Sums the rows of the group's members, its misassigned and in-queue rows and the rows of its
   * child groups into the group's row, once per group.
   */
  private UserGroupStats sumGroup(TeamStatsGroupNode node) {
    UserGroupStats total = node.getNodeStats();
    // add is false when the node is already there, so a child summed earlier gives its totals
    // without its members being added again.
    if (!_summed.add(node)) {
      return total;
    }
    for (UserGroupStats stats : node.getUserStats()) {
      add(total, stats);
    }
    add(total, node.getMisassignedStats());
    add(total, node.getInQueueStats());
    // Recursive; a child with no node, because it failed or is absent, is skipped.
    for (Group child : total.getGroup().getChildGroups()) {
      TeamStatsGroupNode childNode = _resultNodes.get(child.getID());
      if (childNode != null) {
        add(total, sumGroup(childNode));
      }
    }
    return total;
  }

  private void add(UserGroupStats total, UserGroupStats stats) {
    for (String counter : COUNTERS) {
      // A null counter in the added row counts as 0; the total's value was set to 0 by newStats.
      Integer value = (Integer) stats.getFieldValue(counter);
      total.setFieldValue(counter, (Integer) total.getFieldValue(counter) + (value != null ? value : 0));
    }
  }

  /**
   * Replaces the committed rows of the last calculation by this one's, in one commit.
   */
  private void commit() {
    // Deletes and inserts go into one bundle and are committed together.
    Bundle bundle = Transaction.newBundle();
    // Deletes every stored row, including those of groups that failed this time.
    for (UserGroupStats old : BeanStore.all(UserGroupStats.class)) {
      bundle.delete(old);
    }
    for (TeamStatsGroupNode node : _resultNodes.values()) {
      bundle.add(node.getNodeStats());
      bundle.add(node.getInQueueStats());
      bundle.add(node.getMisassignedStats());
      node.getUserStats().forEach(bundle::add);
    }
    bundle.commit();
  }

  /**
   * Built anew for each of the three activity counts in userStats.
   */
  private IQuery<Activity> activitiesOf(Group group, User user) {
    IQuery<Activity> query = Queries.createQuery(Activity.TYPE.get());
    query.compare(Activity.ASSIGNEDGROUP_PROP.get(), Relop.Equals, group);
    query.compare(Activity.ASSIGNEDUSER_PROP.get(), Relop.Equals, user);
    return query;
  }

  private Set<Job> jobsByRole(Predicate<JobUserRoleAssignment> assigned) {
    Set<Job> jobs = new HashSet<>();
    for (JobUserRoleAssignment assignment : BeanStore.all(JobUserRoleAssignment.class)) {
      // Assignments without a job are skipped.
      if (assignment.getJob() != null && assigned.test(assignment)) {
        jobs.add(assignment.getJob());
      }
    }
    return jobs;
  }

  private Set<Job> jobsByActivity(Predicate<Activity> assigned) {
    Set<Job> jobs = new HashSet<>();
    for (Activity activity : BeanStore.all(Activity.class)) {
      // Canceled activities and activities with no update time are skipped; an update time equal
      // to the cutoff still counts.
      if (activity.getJob() != null && activity.getStatus() != ActivityStatus.TC_CANCELED
          && activity.getUpdateTime() != null && !activity.getUpdateTime().before(_recentActivityCutoff)
          && assigned.test(activity)) {
        jobs.add(activity.getJob());
      }
    }
    return jobs;
  }

  /**
   * Size of the intersection of the two sets. Example: counted {J1, J2, J3} and assigned {J2, J4}
   * give 1.
   */
  private static int countOf(Set<Job> counted, Set<Job> assigned) {
    int count = 0;
    for (Job job : assigned) {
      if (counted.contains(job)) {
        count++;
      }
    }
    return count;
  }

  /**
   * Zeroes every counter so add can unbox the total's values without a null check.
   */
  private UserGroupStats newStats(Group group, User user, TeamStatsRecordType recordType) {
    UserGroupStats stats = new UserGroupStats();
    stats.setGroup(group);
    stats.setUser(user);
    stats.setRecordType(recordType);
    for (String counter : COUNTERS) {
      stats.setFieldValue(counter, 0);
    }
    return stats;
  }
}
