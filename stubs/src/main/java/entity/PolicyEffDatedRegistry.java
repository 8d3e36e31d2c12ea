// Stand-in for the platform's generated entity PolicyEffDatedRegistry (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyEffDatedRegistry extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyEffDatedRegistry.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BRANCH_PROP = new PropertyRef(TYPE, "Branch", PolicyPeriod.class);

  public PolicyEffDatedRegistry() {
  }

  public PolicyEffDatedRegistry(Bundle bundle) {
    super(bundle);
  }

  public PolicyPeriod getBranch() {
    return (PolicyPeriod) getFieldValue("Branch");
  }

  public void setBranch(PolicyPeriod value) {
    setFieldValue("Branch", value);
  }
}
