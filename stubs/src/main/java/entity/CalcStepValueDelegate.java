// Stand-in for the platform's generated entity interface CalcStepValueDelegate: the value fields a
// calc step operand and a calc step argument share (only what this project uses).
package entity;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperandType;

public interface CalcStepValueDelegate extends KeyableBean {
  CalcStepOperandType getOperandType();

  String getConstantValue();

  void setConstantValue(String value);

  String getVariableName();

  void setVariableName(String value);

  String getVariableFieldName();

  void setVariableFieldName(String value);

  CalcRoutineParamName getInScopeParam();

  void setInScopeParam(CalcRoutineParamName value);

  String getInScopeValue();

  void setInScopeValue(String value);

  /** The name of the value's type. */
  String getInScopeValueType();

  void setInScopeValueType(String value);
}
