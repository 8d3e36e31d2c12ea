/*
 * setUp builds an account whose primary language is French and a period on it, with a workflow
 * that is both linked to the period and set as the period's active workflow, then commits them.
 * One test reads what the workflow derives from its period. Another signs in a user and checks
 * what initActivity fills in on an activity. The last completes two workflows of the same period
 * and checks when the period's active link is cleared.
 */
package com.elnovio.pc.domain.workflow.impl;

import com.elnovio.pc.testsupport.MessagingData;
import com.elnovio.pc.testsupport.TestData;

import entity.Account;
import entity.Activity;
import entity.ActivityPattern;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;
import entity.User;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import typekey.ActivityStatus;
import typekey.LanguageType;
import typekey.WorkflowState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * A policy period's workflow, called as the workflow engine calls it.
 */
class PolicyPeriodWorkflowImplTest {
  private TestData _data;
  private Account _account;
  private PolicyPeriod _period;
  private PolicyPeriodWorkflow _workflow;

  @BeforeEach
  void setUp() {
    _data = TestData.fresh();
    _account = MessagingData.account(_data.bundle, "A-1");
    // This language is expected to come back as the workflow's default locale "fr_FR".
    _account.setPrimaryLanguage(LanguageType.TC_FR_FR);
    _period = MessagingData.period(_data.bundle, _account, "P-1");
    _workflow = new PolicyPeriodWorkflow(_data.bundle);
    _workflow.setPolicyPeriod(_period);
    // The link is set both ways, and the complete test relies on the period pointing at this
    // workflow.
    _period.setActiveWorkflow(_workflow);
    _data.commit();
  }

  @Test
  void workflowFollowsItsPeriodsJobAccountLanguageAndPeriod() {
    assertSame(_period.getJob(), _workflow.getJob());
    assertEquals("fr_FR", _workflow.getDefaultLocale().getCode());
    assertSame(_period, _workflow.getMessagePrimaryObject());
    // refreshWorkflow returns the same instance, not a reloaded copy.
    assertSame(_workflow, _workflow.refreshWorkflow());
  }

  @Test
  void initActivityOpensItForTheJobAndAccountAndAssignsIt() {
    User user = _data.user("underwriter");
    _data.commit();
    // The signed-in user becomes the activity's assignee. The sign-out at the end runs only if
    // every assertion passes.
    TestData.signIn(user);
    ActivityPattern pattern = new ActivityPattern(_data.bundle);
    pattern.setSubject("Review the quote");
    Activity activity = new Activity(_data.bundle);
    activity.setActivityPattern(pattern);

    // initActivity copies the subject from the pattern, opens the activity, and takes the job and
    // account from the workflow's period.
    _workflow.initActivity(activity);

    assertEquals("Review the quote", activity.getSubject());
    assertEquals(ActivityStatus.TC_OPEN, activity.getStatus());
    assertSame(_period.getJob(), activity.getJob());
    assertSame(_account, activity.getAccount());
    assertSame(user, activity.getAssignedUser());
    TestData.signIn(null);
  }

  @Test
  void completeClearsThePeriodsActiveWorkflowOnlyWhenItIsThisOne() {
    // This second workflow shares the period but is not the period's active workflow.
    PolicyPeriodWorkflow other = new PolicyPeriodWorkflow(_data.bundle);
    other.setPolicyPeriod(_period);

    // Completing a workflow that is not active leaves the period's active link alone, though the
    // workflow itself is marked completed.
    other.complete();
    assertSame(_workflow, _period.getActiveWorkflow());
    assertEquals(WorkflowState.TC_COMPLETED, other.getState());

    _workflow.complete();
    assertNull(_period.getActiveWorkflow());
    assertEquals(WorkflowState.TC_COMPLETED, _workflow.getState());
  }
}
