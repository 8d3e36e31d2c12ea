/*
 * Tests the finders for branch groups, organizations, accounts, industry codes, producer codes and
 * activities against a fresh data set. Each test first calls init on the finder implementations it
 * needs and then builds entities in the shared bundle. After committing, it reads the finders back
 * through PCDependencies, or through PLDependencies for activities, and compares the results with
 * the very instances it created. The set-up hook gives every test its own TestData and PolicyData.
 * The helpers build organizations, branch groups and industry codes, and copy query results into
 * lists so they can be compared with List.of.
 */
package gw.api.domain.community;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.AccountUserRoleAssignment;
import entity.Activity;
import entity.AssignableQueue;
import entity.Group;
import entity.GroupSearchCriteria;
import entity.GroupUser;
import entity.IndustryCode;
import entity.Organization;
import entity.ProducerCode;
import entity.Role;
import entity.Submission;
import entity.User;

import gw.api.database.IQuery;
import gw.api.database.MultipleMatchesException;
import gw.api.database.Queries;
import gw.api.domain.account.impl.AccountFinderImpl;
import gw.api.domain.activity.ActivityFinder;
import gw.api.domain.activity.impl.ActivityFinderImpl;
import gw.api.domain.community.impl.PCGroupFinderImpl;
import gw.api.domain.community.impl.PCOrganizationFinderImpl;
import gw.api.domain.product.impl.IndustryCodeFinderImpl;
import gw.api.domain.product.impl.ProducerCodeFinderImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import typekey.ActivityStatus;
import typekey.IndustryCodeType;
import typekey.PolicyPeriodStatus;
import typekey.ProducerStatus;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CommunityAndOwnFindersTest {
  private TestData data;
  private PolicyData policies;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    policies = new PolicyData(data);
  }

  /**
   * Keeps the rows in iteration order, so comparing with List.of checks the order the finder
   * returns as well as the contents.
   */
  private static <T> List<T> list(Iterable<T> rows) {
    List<T> list = new ArrayList<>();
    rows.forEach(list::add);
    return list;
  }

  /**
   * Created in the shared bundle; the finders see it only after the next data.commit().
   */
  private Organization organization(String name, boolean carrier) {
    Organization organization = new Organization(data.bundle);
    organization.setName(name);
    organization.setCarrier(carrier);
    return organization;
  }

  @Test
  void branchGroupsOfTheCarrier() {
    // Both finders are initialised before the lookups through PCDependencies below, and
    // PublicGroupFinderImpl is built directly later on.
    PCOrganizationFinderImpl.init();
    PCGroupFinderImpl.init();
    Organization carrier = organization("Carrier", true);
    Organization agency = organization("Agency", false);
    Group west = branch("West Branch", "W1", carrier);
    Group east = branch("East Branch", "E1", carrier);
    branch("Agency Branch", "W2", agency);
    // This group has no branch code but belongs to the carrier. The expected count of 3 includes
    // it together with West and East, but not the agency's group.
    branch("Team", null, carrier);
    data.commit();
    GroupSearchCriteria criteria = new GroupSearchCriteria();
    // Lower-case "w" is expected to match W1 only. W2 would also match the letter, but its group
    // belongs to the non-carrier agency, so it is not a branch group of the carrier.
    criteria.setBranchCode("w");

    assertEquals(3, list(PCDependencies.getPCGroupFinder().findBranchGroups()).size());
    assertEquals(List.of(west), list(PCDependencies.getPCGroupFinder().findBranchGroupsByCriteria(criteria)));
    // The code is cleared so that the next search filters by name only; "east" is expected to find
    // "East Branch".
    criteria.setBranchCode(null);
    criteria.setBranchName("east");
    assertEquals(List.of(east), list(PCDependencies.getPCGroupFinder().findBranchGroupsByCriteria(criteria)));
    // This finder is created directly rather than taken from PCDependencies, and it is expected to
    // resolve the same instance by public ID.
    assertSame(east, new PublicGroupFinderImpl().findByPublicId(east.getPublicID()));
  }

  /**
   * Groups come from PolicyData. A null code leaves the group without a branch code, which is how
   * the "Team" group is built.
   */
  private Group branch(String name, String code, Organization organization) {
    Group group = policies.group(name);
    group.setBranchCode(code);
    group.setOrganization(organization);
    return group;
  }

  @Test
  void organizationByNameIgnoresCaseAndFallsBackToTheExactName() {
    PCOrganizationFinderImpl.init();
    Organization acme = organization("Acme", false);
    organization("Zenith", true);
    data.commit();

    // "ACME" finds Acme regardless of case, while "Acm" finds nothing, so a partial name does not
    // match.
    assertSame(acme, PCDependencies.getOrganizationFinder().findOrganizationByName("ACME"));
    assertNull(PCDependencies.getOrganizationFinder().findOrganizationByName("Acm"));
    // The registered organization finder is expected to also be a PublicOrganizationFinder, so the
    // cast succeeds and finds by public ID.
    assertSame(acme, ((PublicOrganizationFinder) PCDependencies.getOrganizationFinder()).findOrganizationByPublicId(acme.getPublicID()));
    // A second organization whose name differs from Acme only in case makes the lookup ambiguous.
    // After the commit, "Acme" is expected to raise MultipleMatchesException.
    organization("acme", false);
    data.commit();
    assertThrows(MultipleMatchesException.class, () -> PCDependencies.getOrganizationFinder().findOrganizationByName("Acme"));
  }

  @Test
  void accountsByNumberPrefixAndRole() {
    AccountFinderImpl.init();
    Account a1 = policies.account("A-1");
    Account a2 = policies.account("A-2");
    Account b1 = policies.account("B-1");
    User user = data.user("u");
    AccountUserRoleAssignment role = new AccountUserRoleAssignment(data.bundle);
    role.setAccount(b1);
    role.setAssignedUser(user);
    data.commit();

    assertSame(a2, PCDependencies.getAccountFinder().findAccountByAccountNumber("A-2"));
    assertSame(a1, PCDependencies.getAccountFinder().findAccountByPublicId(a1.getPublicID()));
    // Results follow the order of the requested numbers, B-1 before A-1. The unknown "X" is left
    // out rather than giving a null entry.
    assertEquals(Arrays.asList(b1, a1), Arrays.asList(PCDependencies.getAccountFinder().findAccountsByAccountNumbers(new String[] {"B-1", "X", "A-1"})));
    // The prefix "A-" matches A-1 and A-2, in that order, but not B-1.
    assertEquals(List.of(a1, a2), list(PCDependencies.getAccountFinder().findAccountsStartingWithPrefix("A-")));
    assertEquals("A-1", PCDependencies.getAccountFinder().findAccountSummaryByAccountNumber("A-1").getAccountNumber());
    // Only B-1 has a role assignment for the user, so the summaries for that user map back to that
    // one account.
    assertEquals(List.of(b1), list(PCDependencies.getAccountFinder().findAccountSummariesForUser(user)).stream().map(s -> s.getAccount()).toList());
  }

  @Test
  void industryAndProducerCodes() {
    IndustryCodeFinderImpl.init();
    ProducerCodeFinderImpl.init();
    // The same code "1234" exists under two types with different workers'-comp flags. Asking by
    // type SIC returns only the SIC row, and asking by code, NAICS and true returns the NAICS row.
    IndustryCode general = industryCode("1234", IndustryCodeType.TC_SIC, false);
    IndustryCode wc = industryCode("1234", IndustryCodeType.TC_NAICS, true);
    industryCode("9999", IndustryCodeType.TC_NAICS, false);
    Role role = data.role();
    ProducerCode abc = data.producerCode("ABC-1", ProducerStatus.TC_ACTIVE, role);
    ProducerCode abd = data.producerCode("abd-2", ProducerStatus.TC_ACTIVE);
    data.producerCode("X-3", ProducerStatus.TC_ACTIVE);
    User producer = data.user("p");
    data.member(producer, abd);
    data.commit();

    assertEquals(List.of(general), list(PCDependencies.getIndustryCodeFinder().findIndustryCodesByType(IndustryCodeType.TC_SIC)));
    assertSame(wc, PCDependencies.getIndustryCodeFinder().findIndustryCodeByCodeAndType("1234", IndustryCodeType.TC_NAICS, true));
    // 9999 exists as NAICS but with the workers'-comp flag false, so a lookup that asks for true
    // finds nothing.
    assertNull(PCDependencies.getIndustryCodeFinder().findIndustryCodeByCodeAndType("9999", IndustryCodeType.TC_NAICS, true));
    // "ab" is expected to match both "ABC-1" and "abd-2" whatever their case, in creation order,
    // but not "X-3".
    assertEquals(List.of(abc, abd), list(PCDependencies.getProducerCodeFinder().findProducerCodesByPartialCode("ab")));
    assertSame(abc, PCDependencies.getProducerCodeFinder().findProducerCodeByCode("ABC-1"));
    assertEquals(List.of(abd), list(PCDependencies.getProducerCodeFinder().findProducerCodesByProducerUser(producer)));
    // Only abc was created with a role, so its first producer code role is the one found for that
    // role.
    assertEquals(List.of(abc.getProducerCodeRoles()[0]), list(PCDependencies.getProducerCodeFinder().findProducerCodeRolesByRole(role)));
    // All three producer codes are returned, whether or not they have a role or a member.
    assertEquals(3, list(PCDependencies.getProducerCodeFinder().findProducerCodes()).size());
  }

  private IndustryCode industryCode(String code, IndustryCodeType type, boolean workersComp) {
    IndustryCode industryCode = new IndustryCode(data.bundle);
    industryCode.setCode(code);
    industryCode.setIndustryCodeType(type);
    industryCode.setAppliesToWorkersComp(workersComp);
    return industryCode;
  }

  @Test
  void activitiesForTheTeamScreens() {
    ActivityFinderImpl.init();
    Group group = policies.group("West");
    User member = data.user("member");
    GroupUser groupUser = new GroupUser(data.bundle);
    groupUser.setGroup(group);
    groupUser.setUser(member);
    AssignableQueue queue = new AssignableQueue(data.bundle);
    queue.setGroup(group);
    Submission job = policies.job(new Submission(), policies.policy(policies.account("A"), "PA"), "S1");
    policies.period(job, PolicyPeriodStatus.TC_QUOTED, null);
    // Mine is open, assigned to a group member and dated day 3. Misassigned is open but held by a
    // user outside the group. Queued has no user or group and sits only in the group's queue. Done
    // is complete, dated day 1 and closed on day 8.
    Activity mine = policies.activity(job, member, group, ActivityStatus.TC_OPEN, day(3));
    Activity misassigned = policies.activity(job, data.user("outsider"), group, ActivityStatus.TC_OPEN, day(20));
    Activity queued = policies.activity(job, null, null, ActivityStatus.TC_OPEN, day(20));
    queued.setAssignedQueue(queue);
    Activity done = policies.activity(job, member, group, ActivityStatus.TC_COMPLETE, day(1));
    done.setCloseDate(day(8));
    data.commit();
    ActivityFinder finder = (ActivityFinder) PLDependencies.getActivityFinder();

    // PLDependencies and PCDependencies are expected to expose the same finder instance.
    assertSame(finder, PCDependencies.getActivityFinder());
    assertEquals(List.of(mine), list(finder.getActivitiesAssignedToUser(member, group)));
    assertEquals(List.of(misassigned), list(finder.findMisassignedActivitiesByGroup(group)));
    assertEquals(List.of(queued), list(finder.findInQueueActivitiesByGroup(group)));
    // At day 10 only mine counts as overdue. The two day-20 activities are not yet past that date,
    // and done is complete even though it is dated day 1.
    assertEquals(List.of(mine), list(finder.withOverdue(activities(), day(10)).select()));
    // Done closed on day 8, which is after day 7 but before day 9, so it is recent for day 7 and
    // not for day 9.
    assertEquals(List.of(done), list(finder.withRecentlyCompleted(activities(), day(7)).select()));
    assertEquals(List.of(), list(finder.withRecentlyCompleted(activities(), day(9)).select()));
  }

  /**
   * A fresh, unrestricted query over all activities. The with-methods add their own restriction to
   * it, and select() runs it.
   */
  private IQuery<Activity> activities() {
    return Queries.createQuery(Activity.TYPE.get());
  }
}
