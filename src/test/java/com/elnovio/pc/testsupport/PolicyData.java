/*
 * Builds linked accounts, policies, jobs, periods, assignments, activities and groups in one test
 * bundle. The builders that create a child also add it to its parents' collections, so callers get
 * consistent graphs; a typical chain is account, policy, job, then period. Every date comes from
 * day(n), a fixed instant plus n days, so results do not depend on the clock.
 */
package com.elnovio.pc.testsupport;

import entity.Account;
import entity.Activity;
import entity.Group;
import entity.Job;
import entity.JobUserRoleAssignment;
import entity.Policy;
import entity.PolicyPeriod;
import entity.User;

import gw.pl.persistence.core.Bundle;

import java.util.Date;

import typekey.ActivityStatus;
import typekey.PolicyPeriodStatus;

/**
 * Accounts, policies, jobs, periods and their assignments, added to a test bundle.
 */
public class PolicyData {
  private final Bundle _bundle;

  public PolicyData(TestData data) {
    _bundle = data.bundle;
  }

  public static Date day(int day) {
    // The long literal makes the arithmetic long, so large day counts cannot overflow int. For
    // example, day(365) is 1_700_000_000_000 + 31_536_000_000 = 1_731_536_000_000 ms.
    return new Date(1_700_000_000_000L + day * 86_400_000L);
  }

  public Account account(String number) {
    Account account = new Account(_bundle);
    account.setAccountNumber(number);
    return account;
  }

  public Policy policy(Account account, String productCode) {
    Policy policy = new Policy(_bundle);
    policy.setAccount(account);
    policy.setProductCode(productCode);
    return policy;
  }

  /**
   * The caller constructs the job, and the generic type returns that same subtype. It is added to
   * the bundle here and given create time day(0).
   */
  public <J extends Job> J job(J job, Policy policy, String number) {
    _bundle.add(job);
    job.setJobNumber(number);
    job.setPolicy(policy);
    job.setCreateTime(day(0));
    policy.addToJobs(job);
    return job;
  }

  /**
   * modelNumber is boxed so it can be null, as it is for the quoted branch in the diff test.
   */
  public PolicyPeriod period(Job job, PolicyPeriodStatus status, Integer modelNumber) {
    PolicyPeriod period = new PolicyPeriod(_bundle);
    period.setJob(job);
    period.setPolicy(job.getPolicy());
    period.setStatus(status);
    period.setModelNumber(modelNumber);
    // The period's own bean ID is used as its period ID.
    period.setPeriodId(period.getID());
    period.setPeriodStart(day(0));
    // Every period made here runs from day 0 to day 365.
    period.setPeriodEnd(day(365));
    // Adding the period to both job and policy keeps both collections in step.
    job.addToPeriods(period);
    job.getPolicy().addToPeriods(period);
    return period;
  }

  public JobUserRoleAssignment assign(Job job, Group group, User user) {
    JobUserRoleAssignment assignment = new JobUserRoleAssignment(_bundle);
    assignment.setJob(job);
    assignment.setAssignedGroup(group);
    assignment.setAssignedUser(user);
    // A fixed create time of day(0) keeps assignments comparable across tests.
    assignment.setCreateTime(day(0));
    return assignment;
  }

  public Activity activity(Job job, User user, Group group, ActivityStatus status, Date target) {
    Activity activity = new Activity(_bundle);
    activity.setJob(job);
    activity.setAssignedUser(user);
    activity.setAssignedGroup(group);
    activity.setStatus(status);
    activity.setTargetDate(target);
    // Create and update times are both fixed at day(0); only the target date varies.
    activity.setCreateTime(day(0));
    activity.setUpdateTime(day(0));
    return activity;
  }

  public Group group(String name) {
    Group group = new Group(_bundle);
    group.setName(name);
    return group;
  }
}
