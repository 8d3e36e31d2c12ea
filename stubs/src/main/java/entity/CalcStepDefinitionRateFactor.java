// Stand-in for the platform's generated entity CalcStepDefinitionRateFactor (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcStepDefinitionRateFactor extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcStepDefinitionRateFactor.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef OPERAND_PROP = new PropertyRef(TYPE, "Operand", CalcStepDefinitionOperand.class);
  public static final PropertyRef COLUMNNAME_PROP = new PropertyRef(TYPE, "ColumnName");

  public CalcStepDefinitionRateFactor() {
  }

  public CalcStepDefinitionRateFactor(Bundle bundle) {
    super(bundle);
  }

  public CalcStepDefinitionOperand getOperand() {
    return (CalcStepDefinitionOperand) getFieldValue("Operand");
  }

  public void setOperand(CalcStepDefinitionOperand value) {
    setFieldValue("Operand", value);
  }

  public String getColumnName() {
    return (String) getFieldValue("ColumnName");
  }

  public void setColumnName(String value) {
    setFieldValue("ColumnName", value);
  }
}
