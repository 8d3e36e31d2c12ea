// Stand-in for the platform's generated entity Issuance (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Issuance extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Issuance.class);

  public Issuance() {
  }

  public Issuance(Bundle bundle) {
    super(bundle);
  }

}
