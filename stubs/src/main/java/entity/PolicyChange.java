// Stand-in for the platform's generated entity PolicyChange (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyChange extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyChange.class);

  public PolicyChange() {
  }

  public PolicyChange(Bundle bundle) {
    super(bundle);
  }

}
