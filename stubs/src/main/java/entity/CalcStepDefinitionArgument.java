// Stand-in for the platform's generated entity CalcStepDefinitionArgument (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcStepDefinitionArgument extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcStepDefinitionArgument.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef OPERAND_PROP = new PropertyRef(TYPE, "Operand", CalcStepDefinitionOperand.class);
  public static final PropertyRef PARAMETER_PROP = new PropertyRef(TYPE, "Parameter");

  public CalcStepDefinitionArgument() {
  }

  public CalcStepDefinitionArgument(Bundle bundle) {
    super(bundle);
  }

  public CalcStepDefinitionOperand getOperand() {
    return (CalcStepDefinitionOperand) getFieldValue("Operand");
  }

  public void setOperand(CalcStepDefinitionOperand value) {
    setFieldValue("Operand", value);
  }

  public String getParameter() {
    return (String) getFieldValue("Parameter");
  }

  public void setParameter(String value) {
    setFieldValue("Parameter", value);
  }
}
