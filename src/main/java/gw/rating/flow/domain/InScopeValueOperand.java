/*
 * Holds a routine parameter, a dotted property path below it and the value's type name, and turns
 * them into the text other steps see. The name joins the parameter code and the path with dots.
 * The key is the parameter's in-scope identifier. The reference adds the path to the key, with
 * each step made null-safe, and generateValue writes that reference. The data type is parsed from
 * the stored type name, so unlike a local variable it does not depend on what the context has in
 * scope.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.util.RateflowTypeUtils;

import typekey.CalcRoutineParamName;
import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

/**
 * Reads a value in scope of the routine: a routine parameter and a property path below it, read
 * null-safe ("$policyline?.Vehicle?.Age").
 */
public class InScopeValueOperand extends CalcStepValueOperand implements CalcStepVariable, IGosuClassObject {
  final CalcRoutineParamName _param;
  final String _path;
  final String _valueTypeName;

  public InScopeValueOperand(CalcRoutineParamName param, String path, String valueTypeName, CalcStepOperatorType operator,
                             int numberOfLeftParentheses, int numberOfRightParentheses, RateRoutineHighlightElement highlightElement) {
    super(operator, numberOfLeftParentheses, numberOfRightParentheses);
    _param = param;
    _path = path;
    _valueTypeName = valueTypeName;
    _highlightElement = highlightElement;
  }

  public CalcRoutineParamName getParam() {
    return _param;
  }

  public String getPath() {
    return _path;
  }

  @Override
  public String getVariableName() {
    return (_param == null ? "" : _param.getCode()) + (_path == null || _path.isBlank() ? "" : "." + _path);
  }

  @Override
  public String getVariableKey() {
    return ParseUtil.getInScopeVariableKey(_param == null ? null : _param.getCode());
  }

  @Override
  public String getVariableReference() {
    // Every dot in the path becomes "?.", so a path "A.B" gives key + "?.A?.B", and a null
    // anywhere along the chain yields null instead of failing.
    return getVariableKey() + (_path == null || _path.isBlank() ? "" : "?." + _path.replace(".", "?."));
  }

  @Override
  public String getVariableTypeName(GenerationContext context) {
    return _valueTypeName;
  }

  @Override
  public IType getVariableType(GenerationContext context) {
    return RateflowTypeUtils.parseType(_valueTypeName);
  }

  @Override
  public Type getTypeOfVariable() {
    return Type.InScope;
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return CalcStepOperandType.TC_INSCOPE;
  }

  @Override
  protected void generateValue(GenerationContext context) {
    context.append(getVariableReference());
  }

  @Override
  public IType getDataType(GenerationContext context) {
    return getVariableType(context);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
