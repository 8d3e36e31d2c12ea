// Stand-in for the platform's generated entity UserRoleAssignment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UserRoleAssignment extends BeanBase implements Assignable {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UserRoleAssignment.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");

  public UserRoleAssignment() {
  }

  public UserRoleAssignment(Bundle bundle) {
    super(bundle);
  }

}
