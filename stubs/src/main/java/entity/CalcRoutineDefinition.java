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
}
