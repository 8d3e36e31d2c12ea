// Stand-in for the platform's generated entity Company (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Company extends Contact {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Company.class);

  public Company() {
  }

  public Company(Bundle bundle) {
    super(bundle);
  }

}
