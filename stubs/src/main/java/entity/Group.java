// Stand-in for the platform's generated entity Group (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Group extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Group.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef SUPERVISOR_PROP = new PropertyRef(TYPE, "Supervisor", User.class);
  public static final PropertyRef BRANCHCODE_PROP = new PropertyRef(TYPE, "BranchCode");
  public static final PropertyRef ORGANIZATION_PROP = new PropertyRef(TYPE, "Organization", Organization.class);
  public static final PropertyRef PARENT_PROP = new PropertyRef(TYPE, "Parent", Group.class);

  public Group() {
  }

  public Group(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public User getSupervisor() {
    return (User) getFieldValue("Supervisor");
  }

  public void setSupervisor(User value) {
    setFieldValue("Supervisor", value);
  }

  public String getBranchCode() {
    return (String) getFieldValue("BranchCode");
  }

  public void setBranchCode(String value) {
    setFieldValue("BranchCode", value);
  }

  public Organization getOrganization() {
    return (Organization) getFieldValue("Organization");
  }

  public void setOrganization(Organization value) {
    setFieldValue("Organization", value);
  }

  public Group getParent() {
    return (Group) getFieldValue("Parent");
  }

  public void setParent(Group value) {
    setFieldValue("Parent", value);
  }

  public gw.pl.persistence.core.Key getSupervisorID() {
    return getSupervisor() == null ? null : getSupervisor().getID();
  }

  public boolean isTemporary() {
    return Boolean.TRUE.equals(getFieldValue("Temporary"));
  }

  /** The group's name, as the tree and lists show it. */
  @Override
  public String getDisplayName() {
    return getName();
  }

  /** The committed groups whose parent is this group. */
  public Group[] getChildGroups() {
    return com.elnovio.pl.persistence.core.BeanStore.all(Group.class).stream()
        .filter(group -> this.equals(group.getParent())).toArray(Group[]::new);
  }
}
