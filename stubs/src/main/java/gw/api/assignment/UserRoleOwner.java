// Stand-in for the platform's owner of user role assignments (a job, an account).
package gw.api.assignment;

import entity.UserRoleAssignmentDelegate;

import typekey.UserRole;

public interface UserRoleOwner {
  UserRoleAssignmentDelegate getUserRoleAssignmentByRole(UserRole role);
}
