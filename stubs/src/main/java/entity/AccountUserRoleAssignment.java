// Stand-in for the platform's generated entity AccountUserRoleAssignment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AccountUserRoleAssignment extends UserRoleAssignment {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AccountUserRoleAssignment.class);

  public AccountUserRoleAssignment() {
  }

  public AccountUserRoleAssignment(Bundle bundle) {
    super(bundle);
  }

}
