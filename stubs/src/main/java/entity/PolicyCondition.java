// Stand-in for the platform's generated entity PolicyCondition (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class PolicyCondition extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyCondition.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final DynPropertyRef PATTERNCODE_DYNPROP = new DynPropertyRef("PatternCode", String.class);
  public static final PropertyRef PATTERNCODE_PROP = new PropertyRef(TYPE, "PatternCode");

  protected PolicyCondition() {
  }

  protected PolicyCondition(Bundle bundle) {
    super(bundle);
  }

  public String getPatternCode() {
    return (String) getFieldValue("PatternCode");
  }

}
