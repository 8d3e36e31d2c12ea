/*
 * Holds a local variable's name, an optional field name and that field's type name, and turns them
 * into a reference for generated code. The variable's type is looked up in the context's var map,
 * which assignments fill as they are generated. So it is known only for variables assigned earlier
 * in generation order. generateValue records a parse issue when the key is missing but still
 * writes the reference.
 */
package gw.rating.flow.domain;

import gw.api.locale.DisplayKey;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.util.RateflowTypeUtils;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

/**
 * Reads a local variable of the routine, optionally a field of it (a factor of a multi-factor
 * result). Reading a variable no earlier step assigned is a parse issue of the generated code.
 */
public class LocalVariableOperand extends CalcStepValueOperand implements CalcStepVariable, IGosuClassObject {
  final String _varName;
  final String _varFieldName;
  final String _fieldTypeName;

  public LocalVariableOperand(String varName, String varFieldName, String fieldTypeName, CalcStepOperatorType operator,
                              int numberOfLeftParentheses, int numberOfRightParentheses, RateRoutineHighlightElement highlightElement) {
    super(operator, numberOfLeftParentheses, numberOfRightParentheses);
    _varName = varName;
    _varFieldName = varFieldName;
    _fieldTypeName = fieldTypeName;
    _highlightElement = highlightElement;
  }

  @Override
  public String getVariableName() {
    return _varName;
  }

  public String getVariableFieldName() {
    return _varFieldName;
  }

  @Override
  public String getVariableKey() {
    return ParseUtil.getLocalVariableKey(_varName);
  }

  /** A field of a multi-factor variable is read as its factor. */
  @Override
  public String getVariableReference() {
    return getVariableKey() + (_varFieldName == null || _varFieldName.isBlank() ? "" : ".getFactor(\"" + _varFieldName + "\")");
  }

  @Override
  public String getVariableTypeName(GenerationContext context) {
    IType type = getVariableType(context);
    // Null when the variable is not in the var map, that is, when no earlier generated assignment
    // put it there.
    return type == null ? null : type.getName();
  }

  @Override
  public IType getVariableType(GenerationContext context) {
    return context.getVarMap().get(getVariableKey());
  }

  @Override
  public Type getTypeOfVariable() {
    return Type.Local;
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return CalcStepOperandType.TC_LOCALVAR;
  }

  @Override
  protected void generateValue(GenerationContext context) {
    if (!context.getVarMap().containsKey(getVariableKey())) {
      // The issue is added before the reference is appended, so its recorded position is where the
      // reference starts.
      context.addParseIssue(DisplayKey.get("Validation.Rating.RateRoutineDefinition.Variable.Unknown", _varName));
    }
    context.append(getVariableReference());
  }

  @Override
  public IType getDataType(GenerationContext context) {
    // A field read is typed by the parsed field type name, not by the variable's var-map type.
    return _varFieldName == null || _varFieldName.isBlank() ? getVariableType(context) : RateflowTypeUtils.parseType(_fieldTypeName);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
