// Stand-in for the platform's generated entity CalcRoutineDefinition (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcRoutineDefinition extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcRoutineDefinition.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef POLICYLINE_PROP = new PropertyRef(TYPE, "PolicyLine");
  public static final PropertyRef POLICYLINEPATTERNCODE_PROP = new PropertyRef(TYPE, "PolicyLinePatternCode");
  public static final PropertyRef VERSION_PROP = new PropertyRef(TYPE, "Version");

  public CalcRoutineDefinition() {
  }

  public CalcRoutineDefinition(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public String getPolicyLine() {
    return (String) getFieldValue("PolicyLine");
  }

  public void setPolicyLine(String value) {
    setFieldValue("PolicyLine", value);
  }

  public String getPolicyLinePatternCode() {
    return (String) getFieldValue("PolicyLinePatternCode");
  }

  public void setPolicyLinePatternCode(String value) {
    setFieldValue("PolicyLinePatternCode", value);
  }

  public Integer getVersion() {
    return (Integer) getFieldValue("Version");
  }

  public void setVersion(Integer value) {
    setFieldValue("Version", value);
  }
}
