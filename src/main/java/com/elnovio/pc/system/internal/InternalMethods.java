package com.elnovio.pc.system.internal;

import com.elnovio._generated.entity.AccountInternal;
import com.elnovio._generated.entity.ActivityInternal;
import com.elnovio._generated.entity.MessageInternal;
import com.elnovio._generated.entity.PolicyPeriodInternal;
import com.elnovio._generated.entity.PolicyPeriodWorkflowInternal;

import entity.Account;
import entity.Activity;
import entity.Message;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;

/**
 * Gives PC code the internal interface of an entity: the members kept off its public interface,
 * such as the ID setters of a message.
 */
public class InternalMethods {

  private InternalMethods() {
  }

  public static AccountInternal internal(Account account) {
    return (AccountInternal) account;
  }

  public static ActivityInternal internal(Activity activity) {
    return (ActivityInternal) activity;
  }

  public static MessageInternal internal(Message message) {
    return (MessageInternal) message;
  }

  public static PolicyPeriodInternal internal(PolicyPeriod policyPeriod) {
    return (PolicyPeriodInternal) policyPeriod;
  }

  public static PolicyPeriodWorkflowInternal internal(PolicyPeriodWorkflow workflow) {
    return (PolicyPeriodWorkflowInternal) workflow;
  }
}
