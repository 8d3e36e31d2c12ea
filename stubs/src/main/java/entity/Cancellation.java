// Stand-in for the platform's generated entity Cancellation (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Cancellation extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Cancellation.class);

  public Cancellation() {
  }

  public Cancellation(Bundle bundle) {
    super(bundle);
  }

}
