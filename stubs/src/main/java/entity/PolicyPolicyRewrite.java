// Stand-in for the platform's generated entity PolicyPolicyRewrite (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyPolicyRewrite extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPolicyRewrite.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SOURCEPOLICY_PROP = new PropertyRef(TYPE, "SourcePolicy", Policy.class);
  public static final PropertyRef REWRITTENPOLICY_PROP = new PropertyRef(TYPE, "RewrittenPolicy", Policy.class);

  public PolicyPolicyRewrite() {
  }

  public PolicyPolicyRewrite(Bundle bundle) {
    super(bundle);
  }

  public Policy getSourcePolicy() {
    return (Policy) getFieldValue("SourcePolicy");
  }

  public void setSourcePolicy(Policy value) {
    setFieldValue("SourcePolicy", value);
  }

  public Policy getRewrittenPolicy() {
    return (Policy) getFieldValue("RewrittenPolicy");
  }

  public void setRewrittenPolicy(Policy value) {
    setFieldValue("RewrittenPolicy", value);
  }
}
