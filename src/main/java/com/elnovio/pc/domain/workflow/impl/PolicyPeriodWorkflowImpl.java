/*
 * Binds the generic workflow behaviour to a PolicyPeriodWorkflow, reaching the job, account and
 * locale through the owning policy period. initActivity fills in a new activity from its pattern
 * and ties it to the period's job and account before auto-assigning it. complete runs the base
 * completion and then clears the period's active workflow only if it points at this workflow.
 */
package com.elnovio.pc.domain.workflow.impl;

import com.elnovio.pc.domain.workflow.PolicyPeriodWorkflowPublicMethods;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.domain.workflow.impl.WorkflowImpl;
import com.elnovio.pl.system.bundle.EntityBundleImpl;

import entity.Activity;
import entity.ActivityPattern;
import entity.Job;
import entity.KeyableBean;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;

import gw.api.util.LocaleUtil;
import gw.i18n.ILocale;

import java.util.Collections;

import typekey.ActivityStatus;

public class PolicyPeriodWorkflowImpl extends WorkflowImpl
    implements PolicyPeriodWorkflowPublicMethods {

  public PolicyPeriodWorkflowImpl(PolicyPeriodWorkflow owner) {
    super(owner);
  }

  @Override
  protected PolicyPeriodWorkflow getOwner() {
    // The base owner is narrowed to PolicyPeriodWorkflow. This cast is the basis for the
    // getPolicyPeriod helper.
    return (PolicyPeriodWorkflow) super.getOwner();
  }

  @Override
  public Job getJob() {
    return getPolicyPeriod().getJob();
  }

  public ILocale getDefaultLocale() {
    // The default locale follows the primary language of the account that owns the period's
    // policy.
    return LocaleUtil.toLanguage(getPolicyPeriod().getPolicy().getAccount().getPrimaryLanguage());
  }

  @Override
  public void initActivity(Activity activity) {
    ActivityPattern pattern = activity.getActivityPattern();
    // The pattern must be set before this call. The assert only runs when assertions are enabled,
    // so otherwise a missing pattern fails on the next line.
    assert pattern != null;

    activity.setSubject(pattern.getSubject());
    activity.setStatus(ActivityStatus.TC_OPEN);

    // The job is set through the internal accessor.
    InternalMethods.internal(activity).setJob(getPolicyPeriod().getJob());

    assert getJob().getPolicy() != null;
    assert getJob().getPolicy().getAccount() != null;

    activity.setAccount(getPolicyPeriod().getPolicy().getAccount());

    // Auto-assignment runs last, once subject, status, job and account are already on the
    // activity.
    activity.autoAssign();
  }

  /**
   * Refreshes the information about the PolicyPeriodWorkflow from the database.
   *
   * @return the refreshed PolicyPeriodWorkflow, exactly the same bean,
   *         but contain the most fresh data from the DB.
   */
  @Override
  public PolicyPeriodWorkflow refreshWorkflow() {
    ((EntityBundleImpl) getBundle()).refreshBeans(Collections.singleton(getOwner()));
    // The refresh reloads the owner bean in place, so the same instance is returned with current
    // data.
    return getOwner();
  }

  public KeyableBean getMessagePrimaryObject() {
    return getPolicyPeriod();
  }

  /**
   * Completes this workflow and clears it as the policy period's active workflow if it is the active one.
   */
  @Override
  public void complete() {
    // Base completion runs before the active-workflow pointer is touched.
    super.complete();

    PolicyPeriod policyPeriod = getPolicyPeriod();
    // If another workflow is active for the period, it is left in place.
    if(getID().equals(InternalMethods.internal(policyPeriod).getActiveWorkflowID())) {
      policyPeriod.setActiveWorkflow(null);
    }

  }

  private PolicyPeriod getPolicyPeriod() {
    return getOwner().getPolicyPeriod();
  }
}
