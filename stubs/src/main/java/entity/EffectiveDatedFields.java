// Stand-in for the platform's generated entity EffectiveDatedFields (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class EffectiveDatedFields extends BeanBase implements EffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(EffectiveDatedFields.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BRANCHVALUE_PROP = new PropertyRef(TYPE, "BranchValue", PolicyPeriod.class);

  public EffectiveDatedFields() {
  }

  public EffectiveDatedFields(Bundle bundle) {
    super(bundle);
  }

  public PolicyPeriod getBranchValue() {
    return (PolicyPeriod) getFieldValue("BranchValue");
  }

  public void setBranchValue(PolicyPeriod value) {
    setFieldValue("BranchValue", value);
  }
}
