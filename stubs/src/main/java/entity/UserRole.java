// Stand-in for the platform's generated entity UserRole (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UserRole extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UserRole.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef USER_PROP = new PropertyRef(TYPE, "User", User.class);
  public static final PropertyRef ROLE_PROP = new PropertyRef(TYPE, "Role", Role.class);

  public UserRole() {
  }

  public UserRole(Bundle bundle) {
    super(bundle);
  }

  public User getUser() {
    return (User) getFieldValue("User");
  }

  public void setUser(User value) {
    setFieldValue("User", value);
  }

  public Role getRole() {
    return (Role) getFieldValue("Role");
  }

  public void setRole(Role value) {
    setFieldValue("Role", value);
  }
}
