/*
 * Names the two kinds of owner that carry user role assignments. Each from method maps either an
 * owner entity or an assignment entity to its kind.
 */
package gw.plugin.multicluster.federateddata;

import entity.Account;
import entity.AccountUserRoleAssignment;
import entity.Job;
import entity.JobUserRoleAssignment;
import entity.UserRoleAssignment;
import entity.UserRoleOwner;

import gw.lang.PublishInGosu;

/**
 * Allowable types of assignables with user role assignments
 */
@PublishInGosu
public enum UserRoleAssignmentType {
  ACCOUNT,
  JOB;

  /**
   * Returns null for an owner that is neither an Account nor a Job, and for a null argument, since
   * instanceof is false for null.
   */
  public static UserRoleAssignmentType from(UserRoleOwner userRoleOwner) {
    if (userRoleOwner instanceof Account) {
      return ACCOUNT;
    }
    if (userRoleOwner instanceof Job) {
      return JOB;
    }
    return null;
  }

  /**
   * Returns null in the same way for any other assignment type or a null argument.
   */
  public static UserRoleAssignmentType from(UserRoleAssignment userRoleAssignment) {
    if (userRoleAssignment instanceof AccountUserRoleAssignment) {
      return ACCOUNT;
    }
    if (userRoleAssignment instanceof JobUserRoleAssignment) {
      return JOB;
    }
    return null;
  }

}
