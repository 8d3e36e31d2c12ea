/*
 * Tests the quick-jump account and policy commands: completion by number prefix, the location each
 * opens, the user-visible error when the number is unknown or the user may not view it, and the
 * reload command rereading the shipped configuration. Each test starts from a fresh store with two
 * users: a viewer allowed to view accounts and policy files, and an outsider with no roles. The
 * account and policy finders are registered and the web tier is started. Entities are committed
 * before newRequest signs a user in.
 */
package com.elnovio.pc.web.navigator.commands;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pc.testsupport.WebData;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.server.ServerBoot;
import com.elnovio.pl.web.controller.UserDisplayableException;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigator.QuickjumpConfigImpl;

import entity.Account;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyChange;
import entity.Submission;
import entity.User;

import gw.api.domain.account.impl.AccountFinderImpl;
import gw.api.domain.policy.impl.PolicyFinderImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.StringWriter;
import java.util.List;

import typekey.PolicyPeriodStatus;
import typekey.SystemPermissionType;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuickJumpCommandsTest {
  private TestData data;
  private PolicyData policies;
  private User viewer;
  private User outsider;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    policies = new PolicyData(data);
    viewer = data.user("viewer", data.role(SystemPermissionType.TC_VIEWACCOUNT, SystemPermissionType.TC_VIEWPOLICYFILE));
    outsider = data.user("outsider");
    AccountFinderImpl.init();
    PolicyFinderImpl.init();
    WebData.startWebTier();
  }

  /**
   * The argument becomes the single element of args. Any command that is not an AccountCommand is
   * cast to PolicyCommand, so passing another type throws ClassCastException.
   */
  private Location run(Object command, String argument) {
    String[] args = {argument};
    return command instanceof AccountCommand
        ? ((AccountCommand) command).evaluate("", args, PLDependencies.getNavigator(), null, new StringWriter())
        : ((PolicyCommand) command).evaluate("", args, PLDependencies.getNavigator(), null, new StringWriter());
  }

  @Test
  void accountCommandCompletesByPrefixAndOpensTheAccountItMayView() {
    // A100 and A101 share the prefix A1; B200 does not.
    Account a100 = policies.account("A100");
    policies.account("A101");
    policies.account("B200");
    data.commit();
    WebData.newRequest(viewer);

    AccountCommand command = new AccountCommand("Account");
    assertTrue(command.isPermitted());
    assertEquals("Account  Java.Account.RunCommandSuffix", command.getCommandDisplayText());
    assertEquals(List.of("A100", "A101"), command.getCompletions("A1"));
    Location location = run(command, "A100");
    assertEquals("AccountFile", location.getName());
    assertArrayEquals(new Object[] {a100}, location.getArgs());
    // Z9 names no account, so evaluate throws instead of returning a location.
    assertThrows(UserDisplayableException.class, () -> run(command, "Z9"));

    // The same command, asked during a request signed in as the outsider, is not permitted and
    // cannot open even an existing account.
    WebData.newRequest(outsider);
    assertFalse(command.isPermitted());
    assertThrows(UserDisplayableException.class, () -> run(command, "A100"));
  }

  @Test
  void policyCommandOpensTheMostRecentBoundPeriod() {
    // Policy P100 has a bound submission period and a draft change period, both flagged as most
    // recent model. Q100, on another account, must be left out by the prefix.
    Policy policy = policies.policy(policies.account("A1"), "PersonalAuto");
    PolicyPeriod bound = policies.period(policies.job(new Submission(), policy, "S1"), PolicyPeriodStatus.TC_BOUND, 1);
    PolicyPeriod draft = policies.period(policies.job(new PolicyChange(), policy, "C1"), PolicyPeriodStatus.TC_DRAFT, null);
    bound.setPolicyNumber("P100");
    draft.setPolicyNumber("P100");
    bound.setMostRecentModel(true);
    draft.setMostRecentModel(true);
    PolicyPeriod other = policies.period(policies.job(new Submission(), policies.policy(policies.account("A2"), "BOP"), "S2"),
        PolicyPeriodStatus.TC_BOUND, 1);
    other.setPolicyNumber("Q100");
    other.setMostRecentModel(true);
    data.commit();
    WebData.newRequest(viewer);

    PolicyCommand command = new PolicyCommand("Policy");
    // Lower-case p1 still matches, and P100 is listed once for each period carrying it.
    assertEquals(List.of("P100", "P100"), command.getCompletions("p1"));
    Location location = run(command, "P100");
    assertEquals("PolicyFileForward", location.getName());
    // Of the two P100 periods, the bound one is opened, not the draft.
    assertArrayEquals(new Object[] {bound}, location.getArgs());
    assertThrows(UserDisplayableException.class, () -> run(command, "X1"));
  }

  @Test
  void commandsComeFromTheShippedConfigurationAndReloadRereadsIt() throws Exception {
    // Server start loads the shipped quick-jump configuration, which provides the commands looked
    // up next.
    ServerBoot.start();
    assertTrue(QuickjumpConfigImpl.getCommand("Policy", "Policy") instanceof PolicyCommand);
    Object reload = QuickjumpConfigImpl.getCommand("ReloadPCCommands", "ReloadPCCommands");
    // The reload must add exactly one load, and commands must still be found after it.
    int loads = QuickjumpConfigImpl.getLoadCount();
    ((ReloadPCCommandsCommand) reload).evaluate("", new String[0], null, null, new StringWriter());
    assertEquals(loads + 1, QuickjumpConfigImpl.getLoadCount());
    assertTrue(QuickjumpConfigImpl.getCommand("Account", "Account") instanceof AccountCommand);
  }
}
