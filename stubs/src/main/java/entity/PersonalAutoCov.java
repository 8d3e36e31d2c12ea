// Stand-in for the platform's generated entity PersonalAutoCov (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PersonalAutoCov extends Coverage {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PersonalAutoCov.class);

  public PersonalAutoCov() {
  }

  public PersonalAutoCov(Bundle bundle) {
    super(bundle);
  }

}
