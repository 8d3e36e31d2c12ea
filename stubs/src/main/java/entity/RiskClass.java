// Stand-in for the platform's generated entity RiskClass (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class RiskClass extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RiskClass.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICYLINEPATTERNCODE_PROP = new PropertyRef(TYPE, "PolicyLinePatternCode");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");
  public static final PropertyRef COVERAGEPATTERNCODE_PROP = new PropertyRef(TYPE, "CoveragePatternCode");

  public RiskClass() {
  }

  public RiskClass(Bundle bundle) {
    super(bundle);
  }

  public String getPolicyLinePatternCode() {
    return (String) getFieldValue("PolicyLinePatternCode");
  }

  public void setPolicyLinePatternCode(String value) {
    setFieldValue("PolicyLinePatternCode", value);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public void setCoveragePatternCode(String value) {
    setFieldValue("CoveragePatternCode", value);
  }
}
