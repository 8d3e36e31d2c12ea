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
  public static final PropertyRef CALCSTEPDEFINITION_PROP = new PropertyRef(TYPE, "CalcStepDefinition", CalcStepDefinition.class);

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

  public CalcStepDefinition getCalcStepDefinition() {
    return (CalcStepDefinition) getFieldValue("CalcStepDefinition");
  }

  public void setCalcStepDefinition(CalcStepDefinition value) {
    setFieldValue("CalcStepDefinition", value);
  }
}
