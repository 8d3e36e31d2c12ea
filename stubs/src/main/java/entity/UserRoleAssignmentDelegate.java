// Stand-in for the platform's generated entity interface of role assignments.
package entity;

public interface UserRoleAssignmentDelegate {
  Group getAssignedGroup();

  User getAssignedUser();
}
