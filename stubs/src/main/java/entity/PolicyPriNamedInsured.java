// Stand-in for the platform's generated entity PolicyPriNamedInsured (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyPriNamedInsured extends PolicyNamedInsured {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPriNamedInsured.class);

  public PolicyPriNamedInsured() {
  }

  public PolicyPriNamedInsured(Bundle bundle) {
    super(bundle);
  }

}
