// Stand-in for the platform's generated entity PolicyPolicyDivide (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyPolicyDivide extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPolicyDivide.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SOURCEPOLICY_PROP = new PropertyRef(TYPE, "SourcePolicy", Policy.class);
  public static final PropertyRef DIVIDEDPOLICY_PROP = new PropertyRef(TYPE, "DividedPolicy", Policy.class);

  public PolicyPolicyDivide() {
  }

  public PolicyPolicyDivide(Bundle bundle) {
    super(bundle);
  }

  public Policy getSourcePolicy() {
    return (Policy) getFieldValue("SourcePolicy");
  }

  public void setSourcePolicy(Policy value) {
    setFieldValue("SourcePolicy", value);
  }

  public Policy getDividedPolicy() {
    return (Policy) getFieldValue("DividedPolicy");
  }

}
