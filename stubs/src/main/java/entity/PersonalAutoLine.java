// Stand-in for the platform's generated entity PersonalAutoLine (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PersonalAutoLine extends PolicyLine {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PersonalAutoLine.class);

  public PersonalAutoLine() {
  }

  public PersonalAutoLine(Bundle bundle) {
    super(bundle);
  }

}
