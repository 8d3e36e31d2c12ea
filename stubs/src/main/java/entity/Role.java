// Stand-in for the platform's generated entity Role (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Role extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Role.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef PRIVILEGES_PROP = new PropertyRef(TYPE, "Privileges");
  public static final PropertyRef ROLETYPE_PROP = new PropertyRef(TYPE, "RoleType");

  public Role() {
  }

  public Role(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public RolePrivilege[] getPrivileges() {
    return getArray("Privileges", RolePrivilege.class);
  }

  public void addToPrivileges(RolePrivilege element) {
    addToArray("Privileges", element);
  }

  public typekey.RoleType getRoleType() {
    return (typekey.RoleType) getFieldValue("RoleType");
  }

  public void setRoleType(typekey.RoleType value) {
    setFieldValue("RoleType", value);
  }
}
