// Stand-in for the platform's generated entity CalcStepDefinitionOperand (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcStepDefinitionOperand extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcStepDefinitionOperand.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef OPERANDORDER_PROP = new PropertyRef(TYPE, "OperandOrder");
  public static final PropertyRef CALCSTEP_PROP = new PropertyRef(TYPE, "CalcStep", CalcStepDefinition.class);
  public static final PropertyRef TABLECODE_PROP = new PropertyRef(TYPE, "TableCode");
  public static final PropertyRef ARGUMENTSOURCESETCODE_PROP = new PropertyRef(TYPE, "ArgumentSourceSetCode");

  public CalcStepDefinitionOperand() {
  }

  public CalcStepDefinitionOperand(Bundle bundle) {
    super(bundle);
  }

  public Integer getOperandOrder() {
    return (Integer) getFieldValue("OperandOrder");
  }

  public void setOperandOrder(Integer value) {
    setFieldValue("OperandOrder", value);
  }

  public CalcStepDefinition getCalcStep() {
    return (CalcStepDefinition) getFieldValue("CalcStep");
  }

  public void setCalcStep(CalcStepDefinition value) {
    setFieldValue("CalcStep", value);
  }

  public String getTableCode() {
    return (String) getFieldValue("TableCode");
  }

  public void setTableCode(String value) {
    setFieldValue("TableCode", value);
  }

  public String getArgumentSourceSetCode() {
    return (String) getFieldValue("ArgumentSourceSetCode");
  }

  public void setArgumentSourceSetCode(String value) {
    setFieldValue("ArgumentSourceSetCode", value);
  }
}
