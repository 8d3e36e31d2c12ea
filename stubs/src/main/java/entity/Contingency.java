// Stand-in for the platform's generated entity Contingency (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Contingency extends BeanBase implements gw.api.domain.linkedobject.LinkedObjectContainer {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Contingency.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);

  public Contingency() {
  }

  public Contingency(Bundle bundle) {
    super(bundle);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }
}
