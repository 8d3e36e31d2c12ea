// Stand-in for the platform's generated entity CalcStepDefinitionArgument (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcStepDefinitionArgument extends BeanBase implements CalcStepValueDelegate {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcStepDefinitionArgument.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef OPERAND_PROP = new PropertyRef(TYPE, "Operand", CalcStepDefinitionOperand.class);
  public static final PropertyRef PARAMETER_PROP = new PropertyRef(TYPE, "Parameter");
  public static final PropertyRef OPERANDTYPE_PROP = new PropertyRef(TYPE, "OperandType");
  public static final PropertyRef CONSTANTVALUE_PROP = new PropertyRef(TYPE, "ConstantValue");
  public static final PropertyRef VARIABLENAME_PROP = new PropertyRef(TYPE, "VariableName");
  public static final PropertyRef VARIABLEFIELDNAME_PROP = new PropertyRef(TYPE, "VariableFieldName");
  public static final PropertyRef INSCOPEPARAM_PROP = new PropertyRef(TYPE, "InScopeParam");
  public static final PropertyRef INSCOPEVALUE_PROP = new PropertyRef(TYPE, "InScopeValue");
  public static final PropertyRef INSCOPEVALUETYPE_PROP = new PropertyRef(TYPE, "InScopeValueType");
  public static final PropertyRef INSCOPEVALUEISMODIFIER_PROP = new PropertyRef(TYPE, "InScopeValueIsModifier");
  public static final PropertyRef COVTERMCODE_PROP = new PropertyRef(TYPE, "CovTermCode");
  public static final PropertyRef OVERRIDESOURCE_PROP = new PropertyRef(TYPE, "OverrideSource");
  public static final PropertyRef PARAMETERTYPE_PROP = new PropertyRef(TYPE, "ParameterType");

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

  public typekey.CalcStepOperandType getOperandType() {
    return (typekey.CalcStepOperandType) getFieldValue("OperandType");
  }

  public void setOperandType(typekey.CalcStepOperandType value) {
    setFieldValue("OperandType", value);
  }

  public String getConstantValue() {
    return (String) getFieldValue("ConstantValue");
  }

  public void setConstantValue(String value) {
    setFieldValue("ConstantValue", value);
  }

  public String getVariableName() {
    return (String) getFieldValue("VariableName");
  }

  public void setVariableName(String value) {
    setFieldValue("VariableName", value);
  }

  public String getVariableFieldName() {
    return (String) getFieldValue("VariableFieldName");
  }

  public void setVariableFieldName(String value) {
    setFieldValue("VariableFieldName", value);
  }

  public typekey.CalcRoutineParamName getInScopeParam() {
    return (typekey.CalcRoutineParamName) getFieldValue("InScopeParam");
  }

  public void setInScopeParam(typekey.CalcRoutineParamName value) {
    setFieldValue("InScopeParam", value);
  }

  public String getInScopeValue() {
    return (String) getFieldValue("InScopeValue");
  }

  public void setInScopeValue(String value) {
    setFieldValue("InScopeValue", value);
  }

  public String getInScopeValueType() {
    return (String) getFieldValue("InScopeValueType");
  }

  public void setInScopeValueType(String value) {
    setFieldValue("InScopeValueType", value);
  }

  public Boolean isInScopeValueIsModifier() {
    return (Boolean) getFieldValue("InScopeValueIsModifier");
  }

  public String getCovTermCode() {
    return (String) getFieldValue("CovTermCode");
  }

  public Boolean isOverrideSource() {
    return (Boolean) getFieldValue("OverrideSource");
  }

  public void setOverrideSource(Boolean value) {
    setFieldValue("OverrideSource", value);
  }

  public void setParameterType(String value) {
    setFieldValue("ParameterType", value);
  }
}
