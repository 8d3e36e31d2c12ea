// Stand-in for the platform's generated entity RolePrivilege (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class RolePrivilege extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RolePrivilege.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ROLE_PROP = new PropertyRef(TYPE, "Role", Role.class);
  public static final PropertyRef PERMISSION_PROP = new PropertyRef(TYPE, "Permission");

  public RolePrivilege() {
  }

  public RolePrivilege(Bundle bundle) {
    super(bundle);
  }

  public Role getRole() {
    return (Role) getFieldValue("Role");
  }

  public void setRole(Role value) {
    setFieldValue("Role", value);
  }

  public typekey.SystemPermissionType getPermission() {
    return (typekey.SystemPermissionType) getFieldValue("Permission");
  }

  public void setPermission(typekey.SystemPermissionType value) {
    setFieldValue("Permission", value);
  }
}
