// Stand-in for the platform's generated entity CalcStepDefinitionOperand (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcStepDefinitionOperand extends BeanBase implements CalcStepValueDelegate {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcStepDefinitionOperand.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef OPERANDORDER_PROP = new PropertyRef(TYPE, "OperandOrder");
  public static final PropertyRef CALCSTEP_PROP = new PropertyRef(TYPE, "CalcStep", CalcStepDefinition.class);
  public static final PropertyRef TABLECODE_PROP = new PropertyRef(TYPE, "TableCode");
  public static final PropertyRef ARGUMENTSOURCESETCODE_PROP = new PropertyRef(TYPE, "ArgumentSourceSetCode");
  public static final PropertyRef OPERANDTYPE_PROP = new PropertyRef(TYPE, "OperandType");
  public static final PropertyRef OPERATORTYPE_PROP = new PropertyRef(TYPE, "OperatorType");
  public static final PropertyRef CONSTANTVALUE_PROP = new PropertyRef(TYPE, "ConstantValue");
  public static final PropertyRef VARIABLENAME_PROP = new PropertyRef(TYPE, "VariableName");
  public static final PropertyRef VARIABLEFIELDNAME_PROP = new PropertyRef(TYPE, "VariableFieldName");
  public static final PropertyRef INSCOPEPARAM_PROP = new PropertyRef(TYPE, "InScopeParam");
  public static final PropertyRef INSCOPEVALUE_PROP = new PropertyRef(TYPE, "InScopeValue");
  public static final PropertyRef INSCOPEVALUETYPE_PROP = new PropertyRef(TYPE, "InScopeValueType");
  public static final PropertyRef LOGICALNOT_PROP = new PropertyRef(TYPE, "LogicalNot");
  public static final PropertyRef LEFTPARENTHESISGROUP_PROP = new PropertyRef(TYPE, "LeftParenthesisGroup");
  public static final PropertyRef RIGHTPARENTHESISGROUP_PROP = new PropertyRef(TYPE, "RightParenthesisGroup");
  public static final PropertyRef FUNCTIONNAME_PROP = new PropertyRef(TYPE, "FunctionName");
  public static final ArrayPropertyRef ARGUMENTSOURCES_PROP = new ArrayPropertyRef(TYPE, "ArgumentSources");
  public static final ArrayPropertyRef RETURNFACTORCOLUMNS_PROP = new ArrayPropertyRef(TYPE, "ReturnFactorColumns");
  public static final PropertyRef ROUNDINGSCALETYPE_PROP = new PropertyRef(TYPE, "RoundingScaleType");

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

  public typekey.CalcStepOperandType getOperandType() {
    return (typekey.CalcStepOperandType) getFieldValue("OperandType");
  }

  public void setOperandType(typekey.CalcStepOperandType value) {
    setFieldValue("OperandType", value);
  }

  public typekey.CalcStepOperatorType getOperatorType() {
    return (typekey.CalcStepOperatorType) getFieldValue("OperatorType");
  }

  public void setOperatorType(typekey.CalcStepOperatorType value) {
    setFieldValue("OperatorType", value);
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

  public Boolean isLogicalNot() {
    return (Boolean) getFieldValue("LogicalNot");
  }

  public String getLeftParenthesisGroup() {
    return (String) getFieldValue("LeftParenthesisGroup");
  }

  public void setLeftParenthesisGroup(String value) {
    setFieldValue("LeftParenthesisGroup", value);
  }

  public String getRightParenthesisGroup() {
    return (String) getFieldValue("RightParenthesisGroup");
  }

  public void setRightParenthesisGroup(String value) {
    setFieldValue("RightParenthesisGroup", value);
  }

  public String getFunctionName() {
    return (String) getFieldValue("FunctionName");
  }

  public void setFunctionName(String value) {
    setFieldValue("FunctionName", value);
  }

  public CalcStepDefinitionArgument[] getArgumentSources() {
    return getArray("ArgumentSources", CalcStepDefinitionArgument.class);
  }

  public void addToArgumentSources(CalcStepDefinitionArgument element) {
    addToArray("ArgumentSources", element);
  }

  public void removeFromArgumentSources(CalcStepDefinitionArgument element) {
    removeArrayElement("ArgumentSources", element);
  }

  public CalcStepDefinitionRateFactor[] getReturnFactorColumns() {
    return getArray("ReturnFactorColumns", CalcStepDefinitionRateFactor.class);
  }

  public void addToReturnFactorColumns(CalcStepDefinitionRateFactor element) {
    addToArray("ReturnFactorColumns", element);
  }

  public void removeFromReturnFactorColumns(CalcStepDefinitionRateFactor element) {
    removeArrayElement("ReturnFactorColumns", element);
  }

  public typekey.RoundingScaleType getRoundingScaleType() {
    return (typekey.RoundingScaleType) getFieldValue("RoundingScaleType");
  }

}
