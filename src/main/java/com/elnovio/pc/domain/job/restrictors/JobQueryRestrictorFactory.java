/*
 * Builds the QueryRestrictor objects that narrow a Job query, one restrictor class per condition,
 * all handed out through the single shared instance. The range methods pair a greater-or-equal
 * restrictor on the start date with a less-than restrictor on the end date through with.
 * complete() likewise pairs a status restrictor with the closed restrictor. Callers can keep
 * combining the returned restrictors before applying them to a query.
 */
package com.elnovio.pc.domain.job.restrictors;

import entity.Account;
import entity.Group;
import entity.User;

import gw.api.database.QueryRestrictor;
import gw.api.database.Relop;
import gw.api.productmodel.Product;
import gw.api.util.Range;
import gw.pl.persistence.core.Key;

import java.util.Date;
import java.util.Set;

import typekey.Job;
import typekey.PolicyPeriodStatus;

/**
 * Factory Class for providing query restrictors that filter Jobs.
 */
public final class JobQueryRestrictorFactory {
  /**
   * Shared singleton; the private constructor below stops any other instance from being made.
   */
  public static final JobQueryRestrictorFactory instance = new JobQueryRestrictorFactory();

  private JobQueryRestrictorFactory() {
  }

  /**
   * A null date, so open() matches jobs whose close date equals null and closed() matches the
   * rest.
   */
  private static final Date UNSET_DATE = null;

  public QueryRestrictor ofTypes(Set<Job> jobTypes) {
    return new TypeQueryRestrictor(jobTypes);
  }

  public QueryRestrictor open() {
    return new CloseDateQueryRestrictor(Relop.Equals, UNSET_DATE);
  }

  public QueryRestrictor closed() {
    return new CloseDateQueryRestrictor(Relop.NotEquals, UNSET_DATE);
  }

  public QueryRestrictor closedOnOrAfter(Date cutoff) {
    return new CloseDateQueryRestrictor(Relop.GreaterThanOrEquals, cutoff);
  }

  /**
   * The range is half-open: the start is inclusive and the end exclusive. For a range from day 1
   * to day 31, a job closed at the start of day 1 matches, but one closed exactly at the day 31
   * boundary does not.
   */
  public QueryRestrictor closedDuring(Range<Date> cutoffs) {
    return closedOnOrAfter(cutoffs.getStart()).with(
        new CloseDateQueryRestrictor(Relop.LessThan, cutoffs.getEnd()));
  }

  public QueryRestrictor createdOnOrAfter(Date cutoff) {
    return new CreateTimeQueryRestrictor(Relop.GreaterThanOrEquals, cutoff);
  }

  /**
   * Same half-open shape as closedDuring, but applied to the create time instead of the close
   * date.
   */
  public QueryRestrictor createdDuring(Range<Date> range) {
    return createdOnOrAfter(range.getStart()).with(
        new CreateTimeQueryRestrictor(Relop.LessThan, range.getEnd()));
  }

  public QueryRestrictor unbound() {
    return new UnboundQueryRestrictor();
  }

  public QueryRestrictor bound() {
    return new BoundQueryRestrictor();
  }

  public QueryRestrictor statusQueryRestrictor(PolicyPeriodStatus status) {
    return new StatusQueryRestrictor(status);
  }

  public QueryRestrictor lockedQueryRestrictor() {
    return new LockedQueryRestrictor();
  }


  public QueryRestrictor belongsToAccount(Account account) {
    return new BelongsToAccountQueryRestrictor(account);
  }

  public QueryRestrictor ofProduct(Product product) {
    return new ProductQueryRestrictor(product);
  }

  public QueryRestrictor activityAssignedToUser(User user) {
    return new ActivityQueryRestrictor(user);
  }

  /**
   * Returns a QueryRestrictor for finding Jobs associated with Activities that are:
   * - assigned to the given user
   * - have a target date on or before the given date.
   *
   * @param user the activity assignee for the Activities to find
   * @param dueDate the threshold date for the due dates of the Activities to find
   */
  public QueryRestrictor activityTargetDateOnOrBefore(User user, Date dueDate) {
    // Same restrictor class as activityAssignedToUser, with the due date passed as an extra
    // argument.
    return new ActivityQueryRestrictor(user, dueDate);
  }

  public QueryRestrictor assignedToUser(User user) {
    return new UserQueryRestrictor(user);
  }

  public QueryRestrictor assignedToGroupAndUser(Group group, User user) {
    return new JobUserRoleAssignmentAndActivityQueryRestrictor(group, user);
  }

  public QueryRestrictor assignedToAnyGroup(Key[] groupIds) {
    return new GroupsQueryRestrictor(groupIds);
  }

  public QueryRestrictor satisfiesSecurityForUser(User user) {
    return new UserSecurityQueryRestrictor(user);
  }

  public QueryRestrictor complete() {
    // The closed part is reached through entity.Job.restrictors instead of calling closed() here
    // directly.
    return new CompleteStatusQueryRestrictor().with(entity.Job.restrictors.closed());
  }
}
