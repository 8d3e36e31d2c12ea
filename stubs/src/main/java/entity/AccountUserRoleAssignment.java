// Stand-in for the platform's generated entity AccountUserRoleAssignment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Records a role on an account together with an assigned user or group. Each value is a named
 * field keyed like its PropertyRef constant.
 */
public class AccountUserRoleAssignment extends UserRoleAssignment implements Assignable {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AccountUserRoleAssignment.class);
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef ASSIGNEDUSER_PROP = new PropertyRef(TYPE, "AssignedUser", User.class);
  public static final PropertyRef ASSIGNEDGROUP_PROP = new PropertyRef(TYPE, "AssignedGroup", Group.class);
  public static final PropertyRef ROLE_PROP = new PropertyRef(TYPE, "Role");

  public AccountUserRoleAssignment() {
  }

  public AccountUserRoleAssignment(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public User getAssignedUser() {
    return (User) getFieldValue("AssignedUser");
  }

  public void setAssignedUser(User value) {
    setFieldValue("AssignedUser", value);
  }

  public Group getAssignedGroup() {
    return (Group) getFieldValue("AssignedGroup");
  }

  public void setAssignedGroup(Group value) {
    setFieldValue("AssignedGroup", value);
  }

  public typekey.UserRole getRole() {
    return (typekey.UserRole) getFieldValue("Role");
  }

  public void setRole(typekey.UserRole value) {
    setFieldValue("Role", value);
  }
}
