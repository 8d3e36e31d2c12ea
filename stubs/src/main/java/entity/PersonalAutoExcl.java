// Stand-in for the platform's generated entity PersonalAutoExcl (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PersonalAutoExcl extends Exclusion {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PersonalAutoExcl.class);

  public PersonalAutoExcl() {
  }

  public PersonalAutoExcl(Bundle bundle) {
    super(bundle);
  }

}
