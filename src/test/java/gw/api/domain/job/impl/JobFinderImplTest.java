/*
 * Tests the job finder's lookups by number, user, group, account and product against one fixture
 * rebuilt for each test. Set-up fixes the system clock at day 10 and initialises JobFinderImpl,
 * then takes the finder from PCDependencies. It then builds two accounts, four jobs, a group with
 * one member, an outsider and a system-services user, and assigns each job. Results are compared
 * as sets of job numbers, so order is not checked.
 */
package gw.api.domain.job.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.Group;
import entity.GroupUser;
import entity.Issuance;
import entity.Job;
import entity.Policy;
import entity.PolicyChange;
import entity.Renewal;
import entity.Submission;
import entity.User;

import gw.api.domain.job.JobFinder;
import gw.api.productmodel.Product;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

import typekey.PolicyPeriodStatus;
import typekey.SystemUserType;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class JobFinderImplTest {
  private TestData data;
  private PolicyData policies;
  private JobFinder finder;
  private Account account;
  private Policy auto;
  private Policy bop;
  private Submission submission;
  private Issuance issuance;
  private Renewal renewal;
  private PolicyChange change;
  private Group group;
  private User member;
  private User system;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    PLDependencies.getSystemClock().setDateTime(day(10));
    JobFinderImpl.init();
    finder = PCDependencies.getJobFinder();
    policies = new PolicyData(data);
    account = policies.account("A1");
    auto = policies.policy(account, "PersonalAuto");
    bop = policies.policy(account, "BusinessOwners");
    Policy elsewhere = policies.policy(policies.account("A2"), "PersonalAuto");
    submission = policies.job(new Submission(), auto, "S1");
    // Only the submission gets a bound period and a close date. The account-and-product checks
    // pass true to find it and false to exclude it.
    policies.period(submission, PolicyPeriodStatus.TC_BOUND, 1);
    submission.setCloseDate(day(2));
    issuance = policies.job(new Issuance(), bop, "I1");
    renewal = policies.job(new Renewal(), auto, "R1");
    // The change belongs to A2's policy, so searches on account A1 never return C1.
    change = policies.job(new PolicyChange(), elsewhere, "C1");
    group = policies.group("West");
    member = data.user("member");
    GroupUser groupUser = new GroupUser(data.bundle);
    groupUser.setGroup(group);
    groupUser.setUser(member);
    User outsider = data.user("outsider");
    system = data.user("sys");
    system.setSystemUserType(SystemUserType.TC_SYSSERVICES);
    // S1 and R1 go to the member within the group, I1 to the outsider within the group, and C1 to
    // the system user with no group.
    policies.assign(submission, group, member);
    policies.assign(renewal, group, member);
    policies.assign(issuance, group, outsider);
    policies.assign(change, null, system);
    data.commit();
  }

  /**
   * Collecting job numbers into a set lets each assertion name jobs by number and ignore the order
   * of results.
   */
  private static Set<String> numbers(Iterable<? extends Job> jobs) {
    Set<String> numbers = new HashSet<>();
    jobs.forEach(job -> numbers.add(job.getJobNumber()));
    return numbers;
  }

  @Test
  void byNumber() {
    assertSame(renewal, finder.findJobByJobNumber("R1"));
    assertSame(submission, finder.findSubmissionByNumber("S1"));
    // R1 exists but is a renewal, so the lookup by submission number returns null.
    assertNull(finder.findSubmissionByNumber("R1"));
    assertSame(issuance, finder.findIssuanceByNumber("I1"));
  }

  @Test
  void byUserAndByGroup() {
    assertEquals(Set.of("S1"), numbers(finder.findJobsOfTypeByUser(typekey.Job.TC_SUBMISSION, member)));
    assertEquals(Set.of("R1"), numbers(finder.findRenewalsByUser(member)));
    // The member holds S1 and R1, but only S1 is a submission or issuance; I1 belongs to the
    // outsider.
    assertEquals(Set.of("S1"), numbers(finder.findSubmissionsAndIssuancesByUser(member)));
    assertEquals(Set.of("C1"), numbers(finder.findDesktopOtherWorkOrdersJobsByUser(system)));
    assertEquals(Set.of("S1", "R1"), numbers(finder.findJobsOfTypesByUser(new typekey.Job[] {typekey.Job.TC_SUBMISSION, typekey.Job.TC_RENEWAL}, member)));
    // The group search by type returns I1 even though its user is not a member of the group.
    assertEquals(Set.of("I1"), numbers(finder.findJobsOfTypeByGroup(typekey.Job.TC_ISSUANCE, group)));
  }

  @Test
  void misassignedJobsAreThoseOfUsersOutsideTheGroupOrOfSystemUsers() {
    // I1 counts as misassigned because the outsider is not in the group, while S1's user is a
    // member, so no submission counts. With a null argument, C1, held by the system user, is the
    // only misassigned desktop policy change.
    assertEquals(Set.of("I1"), numbers(finder.findMisassignedJobsOfType(typekey.Job.TC_ISSUANCE, group)));
    assertEquals(Set.of(), numbers(finder.findMisassignedJobsOfType(typekey.Job.TC_SUBMISSION, group)));
    assertEquals(Set.of("C1"), numbers(finder.findMisassignedDesktopPolicyChangesFor(null)));
  }

  @Test
  void byAccountAndProduct() {
    assertEquals(Set.of("S1"), numbers(finder.findSelectedSubmissionsByAccount(account)));
    // On account A1, a renewal on PersonalAuto gives R1 and an issuance on BusinessOwners gives
    // I1; C1 is never found because it sits on A2.
    assertEquals(Set.of("R1"), numbers(finder.findJobsByAccountAndProduct(account, null, typekey.Job.TC_RENEWAL, new Product("PersonalAuto"), null)));
    assertEquals(Set.of("S1"), numbers(finder.findJobsByAccountAndProduct(account, true, typekey.Job.TC_SUBMISSION, null, null)));
    assertEquals(Set.of(), numbers(finder.findJobsByAccountAndProduct(account, false, typekey.Job.TC_SUBMISSION, null, null)));
    assertEquals(Set.of("I1"), numbers(finder.findJobsByAccountAndProduct(account, false, typekey.Job.TC_ISSUANCE, new Product("BusinessOwners"), null)));
  }
}
