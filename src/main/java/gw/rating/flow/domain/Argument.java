package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperandType;

/**
 * An argument of a rate-table lookup or rate function, read from its argument definition.
 */
public abstract class Argument implements IGosuClassObject {
  protected final CalcStepDefinitionArgument _argDef;

  protected Argument(CalcStepDefinitionArgument argDef) {
    _argDef = argDef;
  }

  public CalcStepOperandType getOperandType() {
    return _argDef == null ? null : _argDef.getOperandType();
  }

  public CalcRoutineParamName getInScopeParam() {
    return _argDef == null ? null : _argDef.getInScopeParam();
  }

  public String getInScopeValue() {
    return _argDef == null ? null : _argDef.getInScopeValue();
  }

  public String getInScopeValueType() {
    return _argDef == null ? null : _argDef.getInScopeValueType();
  }

  public String getCovTermCode() {
    return _argDef == null ? null : _argDef.getCovTermCode();
  }

  public String getVariableName() {
    return _argDef == null ? null : _argDef.getVariableName();
  }

  public String getVariableFieldName() {
    return _argDef == null ? null : _argDef.getVariableFieldName();
  }

  public String getConstantValue() {
    return _argDef == null ? null : _argDef.getConstantValue();
  }

  /**
   * The code reading an in-scope value, null-safe: the parameter's variable, the path below it, and
   * the value of a coverage term when one is named. A modifier is read as its value.
   */
  public static String generateCodeForInScope(boolean isModifier, CalcRoutineParamName param, String path, String covTermCode, String valueType) {
    StringBuilder code = new StringBuilder(ParseUtil.getInScopeVariableKey(param == null ? null : param.getCode()));
    if (path != null && !path.isBlank()) {
      code.append("?.").append(path.replace(".", "?."));
    }
    if (covTermCode != null && !covTermCode.isBlank()) {
      code.append("?.getCovTerm(\"").append(covTermCode).append("\")?.Value");
    }
    if (isModifier) {
      code.append("?.Value");
    }
    if (valueType != null && !valueType.isBlank()) {
      code.append(" as ").append(valueType);
    }
    return code.toString();
  }
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
