/*
 * Assigns an Assignable to whoever holds a given user role, and otherwise to a default user in the
 * carrier's root group. assignToThis first tries a role-specific route: activities assign
 * themselves to the role, and a UserRoleAssignment copies the group and user of its owner's
 * assignment for the same role. If that route does not return, the default user is looked up once,
 * cached in defaultUser, and used for a root-group assignment; a failed fallback raises a
 * UserDisplayableException. Equality and hashing depend only on the role.
 */
package gw.api.assignment;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exception.IllegalAssignmentException;
import com.elnovio.pl.system.exception.NoAssignmentFoundException;
import com.elnovio.pl.system.internal.InternalMethods;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Activity;
import entity.Assignable;
import entity.User;
import entity.UserRoleAssignment;
import entity.UserRoleAssignmentDelegate;

import gw.api.system.PCLoggerCategory;
import gw.pl.persistence.core.Key;

import typekey.UserRole;

public class RoleAssignee implements Assignee {
  private final UserRole role;

  /*
   * default user to use when assignment to role fails.  Set to non-null
   * when a real user found.
   */
  private User defaultUser;

  /**
   * The default user is looked up lazily, on the first fallback that needs it, and then kept for
   * later calls on this instance.
   */
  public RoleAssignee(UserRole role) {
    this.role = role;
    // this.defaultUser starts null, will be filled on 1st need
    this.defaultUser = null;
  }

  /**
   * A null defaultUser here behaves like the one-argument constructor, with the default owner
   * looked up on first need.
   */
  public RoleAssignee(UserRole role, User defaultUser) {
    this.role = role;
    this.defaultUser = defaultUser;
  }

  /**
   * The role-specific routes return as soon as assignToRole or assign reports true. A false
   * result, a bean of another type, or an owner that is not a UserRoleOwner falls through to the
   * default-user fallback.
   */
  public void assignToThis(Assignable assignableBean) throws NoAssignmentFoundException, IllegalAssignmentException {

    PCLoggerCategory.ASSIGNMENT.info("RoleAssignee assigning " + this.role);
    // find the user for the role.
    if (assignableBean instanceof Activity) { // activity
      if (((Activity) assignableBean).assignToRole(this.role)) {
        return;
      }
    } else if (assignableBean instanceof UserRoleAssignment) {

      UserRoleAssignment roleAssignment = (UserRoleAssignment) assignableBean;
      // Only owners that are UserRoleOwner can report which group and user hold this role; any
      // other owner goes straight to the fallback.
      if (InternalMethods.asUserRoleAssignmentDelegateInternal(roleAssignment).getUserRoleOwner() instanceof UserRoleOwner) {
        UserRoleOwner owner = (UserRoleOwner) InternalMethods.asUserRoleAssignmentDelegateInternal(roleAssignment).getUserRoleOwner();
        PCLoggerCategory.ASSIGNMENT.info("RoleAssignee for " + owner);

        // find 'same' assignment in entity
        if (owner != null) {
          UserRoleAssignmentDelegate other = owner.getUserRoleAssignmentByRole(this.role);
          PCLoggerCategory.ASSIGNMENT.info("RoleAssignee same as " + other);
          if (other != null) {
            PCLoggerCategory.ASSIGNMENT.info("RoleAssignee gr " + other.getAssignedGroup() + " user=" + other.getAssignedUser());
            // Copies both group and user from the owner's matching assignment, so both assignments
            // end up with the same holder.
            if (roleAssignment.assign(other.getAssignedGroup(), other.getAssignedUser())) {
              return;
            }
          }
        }
      }
    }

    // all assignment failed, assign to default user.
    if (this.defaultUser == null) {
      // get the default user
      Key defaultUserKey = PLDependencies.getUserFinder().findDefaultOwner();
      // look up user.
      this.defaultUser = (User) PLDependencies.getUserFinder().findByUserID(defaultUserKey).getAtMostOneRow();
    }
    /*
     * assign to the root group only since we do not know what the proper group is.
     */
    if (!assignableBean.assign(PLDependencies.getOrganizationFinder().findCarrierOrganization().getRootGroup(), this.defaultUser)) {
      // Reached only when even the root-group assignment to the cached default user returned
      // false; the bean, role and default user are passed to the localized message.
      throw new UserDisplayableException(
              new DisplayKey("Java.Assignment.RoleAssignee.DefaultAssignmentFailed"),
              new Object[]{assignableBean, this.role, this.defaultUser});
    }
  }

  /**
   * Two assignees with the same role are equal even if their default users differ.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    RoleAssignee that = (RoleAssignee) o;

    return role.equals(that.role);
  }

  public int hashCode() {
    // Uses only the role, matching equals, so equal assignees always share a hash.
    return 29 * role.hashCode();
  }

  public String toString() {
    // A null role gives the localized "no role" text instead of a role name.
    if (null != this.role) {
      return this.role.getDisplayName();
    }
    return new DisplayKey("Java.Assignment.RoleAssignee.NoRole").localize();
  }
}
