/*
 * Checks permission rules. System permissions follow the signed-in user's roles. Object
 * permissions on activities, accounts and cancellations are checked, as is the handler behind
 * account permission keys, which weighs a user's producer codes. setUp provides a viewer role, two
 * active producer codes A and B carrying that role, and one account linked to each code.
 */
package perm;

import com.elnovio._generated.security.AccountPermKeys;
import com.elnovio._generated.security.SystemPermKeys;
import com.elnovio.pc.domain.SecureSearchUtil;
import com.elnovio.pc.testsupport.TestData;

import entity.AccountProducerCode;
import entity.Cancellation;
import entity.Policy;
import entity.PolicyPeriod;
import entity.ProducerCode;
import entity.Role;
import entity.User;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PermissionChecksTest {
  private TestData data;
  private Role viewer;
  private ProducerCode pcA;
  private ProducerCode pcB;
  private entity.Account accountA;
  private entity.Account accountB;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    // The viewer role grants viewing accounts and viewing cancellations, and both producer codes
    // carry this role.
    viewer = data.role(SystemPermissionType.TC_VIEWACCOUNT, SystemPermissionType.TC_VIEWCANCELLATION);
    pcA = data.producerCode("A", ProducerStatus.TC_ACTIVE, viewer);
    pcB = data.producerCode("B", ProducerStatus.TC_ACTIVE, viewer);
    accountA = account(pcA);
    accountB = account(pcB);
  }

  private entity.Account account(ProducerCode producerCode) {
    entity.Account account = new entity.Account(data.bundle);
    AccountProducerCode accountProducerCode = new AccountProducerCode(data.bundle);
    accountProducerCode.setAccount(account);
    accountProducerCode.setProducerCode(producerCode);
    // The link is set on both sides: the join row names the account and the code, and the account
    // lists the join row.
    account.addToProducerCodes(accountProducerCode);
    return account;
  }

  private User producerUser(ProducerCode producerCode, Role... roles) {
    User user = data.user("producer", roles);
    // With producer code security on, account access depends on the codes the user is a member of;
    // handlerBranches contrasts this with a user who has it off.
    user.setUseProducerCodeSecurity(true);
    data.member(user, producerCode);
    return user;
  }

  @Test
  void systemPermissionFollowsTheCurrentUsersRoles() {
    User admin = data.user("admin", data.role(SystemPermissionType.TC_USERVIEW, SystemPermissionType.TC_ABCREATE));
    User clerk = data.user("clerk");
    data.commit();

    TestData.signIn(admin);
    assertTrue(perm.System.isuserview());
    assertTrue(perm.System.isabcreate());
    // Holding ABCREATE does not grant ABCREATEPREF, and Audit view is not part of admin's role.
    assertFalse(perm.System.isabcreatepref());
    assertFalse(Audit.isview());

    TestData.signIn(clerk);
    assertFalse(perm.System.isuserview());

    // With no user signed in, system permission checks are false.
    TestData.signIn(null);
    assertFalse(perm.System.isuserview());
    assertFalse(BusinessWeek.isview());
  }

  @Test
  void objectPermissionOfActivityNeedsAnOwnerButOptionalOneDoesNot() {
    User user = data.user("u", data.role(SystemPermissionType.TC_ACTPOLICYAPPROVE, SystemPermissionType.TC_ACTVIEW));
    entity.Activity activity = new entity.Activity(data.bundle);
    data.commit();
    TestData.signIn(user);

    // approve holds for a given activity but is false for null, while isview takes no object at
    // all.
    assertTrue(Activity.approve(activity));
    assertFalse(Activity.approve(null));
    assertTrue(Activity.isview());
    // edit is false because the role grants only approve and view on activities.
    assertFalse(Activity.edit(activity));
  }

  @Test
  void accountViewFollowsTheUsersProducerCodes() {
    User user = producerUser(pcA, viewer);
    data.commit();
    TestData.signIn(user);

    // The user belongs only to code A, so only account A is visible, and newSubmission is not in
    // the viewer role.
    assertTrue(Account.view(accountA));
    assertFalse(Account.view(accountB));
    assertFalse(Account.newSubmission(accountA));
  }

  @Test
  void handlerBranches() {
    User restricted = producerUser(pcA, viewer);
    User unrestricted = data.user("super");
    unrestricted.setUnrestrictedUser(true);
    User noGlobal = producerUser(pcA);
    User noProducerCodeSecurity = data.user("office", viewer);
    data.commit();

    // Handler branches: a null account gives false, and a producer code in place of an account
    // throws IllegalArgumentException. A null user gives false. An unrestricted user sees account
    // B with no role or membership. A producer user whose role lacks view gives false. A user
    // without producer code security needs only the role.
    assertFalse(AccountPermKeys.VIEW.hasPermission(restricted, null));
    assertThrows(IllegalArgumentException.class, () -> AccountPermKeys.VIEW.hasPermission(restricted, pcA));
    assertFalse(AccountPermKeys.VIEW.hasPermission(null, accountA));
    assertTrue(AccountPermKeys.VIEW.hasPermission(unrestricted, accountB));
    assertFalse(AccountPermKeys.VIEW.hasPermission(noGlobal, accountA));
    assertTrue(AccountPermKeys.VIEW.hasPermission(noProducerCodeSecurity, accountB));
  }

  @Test
  void producerCodeOfRecordCountsOnlyWhereAllowed() {
    Role both = data.role(SystemPermissionType.TC_VIEWACCOUNT, SystemPermissionType.TC_CREATESUBMISSION);
    ProducerCode pcC = data.producerCode("C", ProducerStatus.TC_ACTIVE, both);
    User user = producerUser(pcC, both);
    Policy policy = new Policy(data.bundle);
    policy.setAccount(accountB);
    PolicyPeriod period = new PolicyPeriod(data.bundle);
    period.setPolicy(policy);
    period.setProducerCodeOfRecord(pcC);
    data.commit();

    // Account B's policy period names C as producer of record, which lets the user view account B.
    // New submission on B is refused, but it is allowed on an account linked to C directly.
    assertTrue(AccountPermKeys.VIEW.hasPermission(user, accountB));
    assertFalse(AccountPermKeys.NEWSUBMISSION.hasPermission(user, accountB));
    assertTrue(AccountPermKeys.NEWSUBMISSION.hasPermission(user, account(pcC)));
  }

  @Test
  void producerCodeWithStatusNotAllowedIsNotHeld() {
    ProducerCode terminated = data.producerCode("T", ProducerStatus.TC_TERMINATED, viewer);
    User user = producerUser(terminated, viewer);
    data.commit();

    // A terminated code does not count as held, even though its role grants view.
    assertFalse(AccountPermKeys.VIEW.hasPermission(user, account(terminated)));
  }

  @Test
  void cancellationViewGoesThroughTheJobsPeriods() {
    User user = producerUser(pcA, viewer);
    Cancellation onA = cancellation(pcA);
    Cancellation onB = cancellation(pcB);
    data.commit();
    TestData.signIn(user);

    // Each cancellation's period carries a producer code of service, and view goes through the
    // job's periods, so only the cancellation on A is visible.
    assertTrue(perm.Cancellation.view(onA));
    assertFalse(perm.Cancellation.view(onB));
  }

  private Cancellation cancellation(ProducerCode producerCode) {
    Cancellation job = new Cancellation(data.bundle);
    PolicyPeriod period = new PolicyPeriod(data.bundle);
    period.setJob(job);
    period.setProducerCodeOfService(producerCode);
    // Both sides are set: the period names the job, and the job lists the period.
    job.addToPeriods(period);
    return job;
  }

  @Test
  void secureSearchGivesTheProducerCodesTheUserMayShow() {
    User user = producerUser(pcA, viewer);
    data.member(user, data.producerCode("none", ProducerStatus.TC_ACTIVE));
    data.commit();

    // The "none" code carries no role, so only A is returned. For a system permission key the
    // result is null rather than a set.
    assertEquals(java.util.Set.of(pcA), SecureSearchUtil.getProducerCodes(user, AccountPermKeys.VIEW));
    assertNull(SecureSearchUtil.getProducerCodes(user, SystemPermKeys.USERVIEW));
  }
}
