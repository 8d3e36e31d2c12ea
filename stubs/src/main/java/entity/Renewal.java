// Stand-in for the platform's generated entity Renewal (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Renewal extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Renewal.class);

  public Renewal() {
  }

  public Renewal(Bundle bundle) {
    super(bundle);
  }

}
