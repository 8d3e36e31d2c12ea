package com.elnovio.pc.domain.workflow;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Activity;
import entity.Job;
import entity.PolicyPeriodWorkflow;

import gw.lang.PublishInGosu;

/**
 * Public interface for PolicyPeriodWorkflow.
 */
@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu()
public interface PolicyPeriodWorkflowPublicMethods {

  /**
   * Returns the Job that this PolicyPeriodWorkflow is associated with.
   */
  public Job getJob();

  /**
   * Refreshes the information about the PolicyPeriodWorkflow from the database.
   */
  public PolicyPeriodWorkflow refreshWorkflow();

  /**
   * Initializes the given activity.
   */
  public void initActivity(Activity activity);
}
