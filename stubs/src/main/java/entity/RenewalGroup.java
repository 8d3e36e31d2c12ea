// Stand-in for the platform's generated entity RenewalGroup (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class RenewalGroup extends JobGroup {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RenewalGroup.class);

  public RenewalGroup() {
  }

  public RenewalGroup(Bundle bundle) {
    super(bundle);
  }

}
