/*
 * Builds four jobs on two policies in setUp, each with its own period statuses, locks and dates.
 * Each test combines restrictors from Job.restrictors and compares the resulting job numbers, so
 * every expected set can be traced to those fixtures.
 */
package com.elnovio.pc.domain.job.restrictors;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.Group;
import entity.Job;
import entity.Policy;
import entity.PolicyChange;
import entity.ProducerCode;
import entity.Renewal;
import entity.Submission;
import entity.User;
import entity.UserProducerCode;

import gw.api.database.IQuery;
import gw.api.database.QueryRestrictor;
import gw.api.productmodel.Product;
import gw.api.util.Range;
import gw.pl.persistence.core.Key;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

import typekey.ActivityStatus;
import typekey.PolicyPeriodStatus;
import typekey.ProducerStatus;
import typekey.UserType;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JobQueryRestrictorsTest {
  /**
   * The factory every test builds its restrictors from.
   */
  private final JobQueryRestrictorFactory restrictors = Job.restrictors;
  private TestData data;
  private PolicyData policies;
  private Account account;
  private Policy policy;
  private Policy otherPolicy;
  private Submission bound;
  private Submission quoted;
  private Renewal renewal;
  private PolicyChange change;

  /**
   * Jobs: S1 is a bound submission on policy, with a locked period, closed on day 5. S2 is an open
   * quoted submission on otherPolicy. R1 is a renewal on policy with a locked quoted period and an
   * unlocked bound one, closed on day 6. C1 is a withdrawn change on otherPolicy, closed on day 2
   * and created on day 3.
   */
  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    PLDependencies.getSystemClock().setDateTime(day(10));
    policies = new PolicyData(data);
    account = policies.account("A1");
    policy = policies.policy(account, "PersonalAuto");
    otherPolicy = policies.policy(policies.account("A2"), "BusinessOwners");
    bound = policies.job(new Submission(), policy, "S1");
    policies.period(bound, PolicyPeriodStatus.TC_BOUND, 1).setLocked(true);
    bound.setCloseDate(day(5));
    quoted = policies.job(new Submission(), otherPolicy, "S2");
    policies.period(quoted, PolicyPeriodStatus.TC_QUOTED, null);
    renewal = policies.job(new Renewal(), policy, "R1");
    policies.period(renewal, PolicyPeriodStatus.TC_QUOTED, null).setLocked(true);
    policies.period(renewal, PolicyPeriodStatus.TC_BOUND, 2);
    renewal.setCloseDate(day(6));
    change = policies.job(new PolicyChange(), otherPolicy, "C1");
    policies.period(change, PolicyPeriodStatus.TC_WITHDRAWN, null);
    change.setCloseDate(day(2));
    change.setCreateTime(day(3));
  }

  /**
   * Commits first so the query sees this test's beans, then collects the job numbers so the order
   * of results does not matter.
   */
  private Set<String> numbers(QueryRestrictor restrictor) {
    data.commit();
    Set<String> numbers = new HashSet<>();
    for (Object job : restrictor.buildQuery(Job.TYPE.get()).select()) {
      numbers.add(((Job) job).getJobNumber());
    }
    return numbers;
  }

  @Test
  void typesOpenAndClosed() {
    // Of the submissions and renewals, only S2 is still open; C1 is excluded by its type.
    assertEquals(Set.of("S2"), numbers(restrictors.ofTypes(Set.of(typekey.Job.TC_SUBMISSION, typekey.Job.TC_RENEWAL)).with(restrictors.open())));
    assertEquals(Set.of("S1", "R1", "C1"), numbers(restrictors.closed()));
    // C1 closed on day 2, so only S1 (day 5) and R1 (day 6) close on or after day 3.
    assertEquals(Set.of("S1", "R1"), numbers(restrictors.closedOnOrAfter(day(3))));
    // S1 closed exactly on day 5 and is not matched, so the range's end is excluded and only C1
    // (day 2) remains.
    assertEquals(Set.of("C1"), numbers(restrictors.closedDuring(new Range<>(day(1), day(5)))));
    // Only C1 has a create time set on day 3. The createdDuring check shows the other three fall
    // between day 0 and day 1.
    assertEquals(Set.of("C1"), numbers(restrictors.createdOnOrAfter(day(1))));
    assertEquals(Set.of("S1", "S2", "R1"), numbers(restrictors.createdDuring(new Range<>(day(0), day(1)))));
  }

  @Test
  void boundUnboundAndStatusOnPeriods() {
    assertEquals(Set.of("S1", "R1"), numbers(restrictors.bound()));
    // The withdrawn change counts as unbound alongside the quoted submission.
    assertEquals(Set.of("S2", "C1"), numbers(restrictors.unbound()));
    // R1 matches through its quoted period even though it also has a bound one.
    assertEquals(Set.of("S2", "R1"), numbers(restrictors.statusQueryRestrictor(PolicyPeriodStatus.TC_QUOTED)));
  }

  @Test
  void aSecondRestrictorWidensTheSubselectAlreadyOnTheQuery() {
    // Both must hold for the same period: the renewal's quoted period is neither bound nor
    // unlocked, and its bound period is neither quoted nor locked.
    assertEquals(Set.of(), numbers(restrictors.statusQueryRestrictor(PolicyPeriodStatus.TC_QUOTED).with(restrictors.bound())));
    assertEquals(Set.of("S1"), numbers(restrictors.statusQueryRestrictor(PolicyPeriodStatus.TC_BOUND).with(restrictors.lockedQueryRestrictor())));
  }

  @Test
  void completeJobsAreClosedWithOnlyClosedPeriods() {
    // R1 is closed but still has a quoted period, so it is not complete; S1's bound and C1's
    // withdrawn periods are both closed statuses.
    assertEquals(Set.of("S1", "C1"), numbers(restrictors.complete()));
    assertTrue(entity.PolicyPeriod.statuses.getClosedPeriodStatusSet().contains(PolicyPeriodStatus.TC_EXPIRED));
  }

  @Test
  void accountAndProduct() {
    // Only policy is on the account, so its two jobs match.
    assertEquals(Set.of("S1", "R1"), numbers(restrictors.belongsToAccount(account)));
    assertEquals(Set.of("S2", "C1"), numbers(restrictors.ofProduct(new Product("BusinessOwners"))));
  }

  @Test
  void activitiesAssignedToAUserOnOrBeforeADate() {
    User user = data.user("u");
    // Target dates are day 4 for S1 and day 6 for R1. S2's activity is complete, so it is not
    // matched by either check.
    policies.activity(bound, user, null, ActivityStatus.TC_OPEN, day(4));
    policies.activity(renewal, user, null, ActivityStatus.TC_OPEN, day(6));
    policies.activity(quoted, user, null, ActivityStatus.TC_COMPLETE, day(1));
    assertEquals(Set.of("S1", "R1"), numbers(restrictors.activityAssignedToUser(user)));
    // R1's target date of day 6 falls after day 4, leaving S1.
    assertEquals(Set.of("S1"), numbers(restrictors.activityTargetDateOnOrBefore(user, day(4))));
  }

  @Test
  void assignedByRoleOrByActivity() {
    Group group = policies.group("West");
    User underwriter = data.user("uw");
    underwriter.setUserType(UserType.TC_UNDERWRITER);
    User producer = data.user("pr");
    producer.setUserType(UserType.TC_PRODUCER);
    // The underwriter is assigned to S1 by role and to S2 through an activity; the producer is
    // assigned to R1 by role and to C1 through an activity.
    policies.assign(bound, group, underwriter);
    policies.activity(quoted, underwriter, group, ActivityStatus.TC_OPEN, day(4));
    policies.assign(renewal, group, producer);
    policies.activity(change, producer, group, ActivityStatus.TC_OPEN, day(4));

    assertEquals(Set.of("S1", "S2"), numbers(restrictors.assignedToUser(underwriter)));
    assertEquals(Set.of("S1", "S2"), numbers(restrictors.assignedToGroupAndUser(group, underwriter)));
    // The producer's activity on C1 does not count here; only the role assignment on R1 does.
    assertEquals(Set.of("R1"), numbers(restrictors.assignedToGroupAndUser(group, producer)));
    // All four jobs are assigned to the group, by role or through an activity.
    assertEquals(Set.of("S1", "S2", "R1", "C1"), numbers(restrictors.assignedToAnyGroup(new Key[] {group.getID()})));
  }

  @Test
  void securityForARestrictedUser() {
    ProducerCode code = data.producerCode("PC", ProducerStatus.TC_ACTIVE);
    policy.setProducerCodeOfService(code);
    User restricted = data.user("r");
    restricted.setUseProducerCodeSecurity(true);
    // With producer-code security on and no membership, the user sees no job.
    assertEquals(Set.of(), numbers(restrictors.satisfiesSecurityForUser(restricted)));
    data.member(restricted, code);
    // Membership in the code of service of policy reveals that policy's two jobs.
    assertEquals(Set.of("S1", "R1"), numbers(restrictors.satisfiesSecurityForUser(restricted)));
    // A user without producer-code security sees all four jobs.
    assertEquals(4, numbers(restrictors.satisfiesSecurityForUser(data.user("open"))).size());
  }

  @Test
  void aRestrictorOnlyAppliesToJobQueries() {
    data.commit();
    IQuery<Account> accounts = gw.api.database.Queries.createQuery(Account.TYPE.get());
    // Applying a job restrictor to an Account query is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> restrictors.open().restrictOn(accounts));
  }
}
