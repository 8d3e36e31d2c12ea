// Stand-in for the platform's generated entity PersonalAutoCond (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PersonalAutoCond extends PolicyCondition {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PersonalAutoCond.class);

  public PersonalAutoCond() {
  }

  public PersonalAutoCond(Bundle bundle) {
    super(bundle);
  }

}
