// Stand-in for the platform's generated entity RuleVersion (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class RuleVersion extends BeanBase implements RuleVersionAware {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RuleVersion.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef RULE_PROP = new PropertyRef(TYPE, "Rule", UWRule.class);

  public RuleVersion() {
  }

  public RuleVersion(Bundle bundle) {
    super(bundle);
  }

  public UWRule getRule() {
    return (UWRule) getFieldValue("Rule");
  }

  /** The versions this one was made from. */
  public java.util.List<RuleVersion> getParents() {
    java.util.List<RuleVersion> parents = (java.util.List<RuleVersion>) getFieldValue("Parents");
    return parents == null ? new java.util.ArrayList<>() : parents;
  }

  public void addToParents(RuleVersion parent) {
    addToArray("Parents", parent);
  }
}
