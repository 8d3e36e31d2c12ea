package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import typekey.CalcStepOperandType;

/**
 * What a loop iterates: an in-scope value, a local variable or a loop variable, by the variable
 * operand that reads it.
 */
public class LoopIterableOperand extends CalcStepValueOperand implements CalcStepVariable, IGosuClassObject {
  final CalcStepValueOperand _variable;
  /** The iterated value's type, as known when the loop was last generated. */
  IType _type;

  /**
   * @param variable the operand reading the iterable; it must also be a {@link CalcStepVariable}
   */
  public LoopIterableOperand(CalcStepValueOperand variable, RateRoutineHighlightElement highlightElement) {
    super(null, 0, 0);
    _variable = variable;
    _highlightElement = highlightElement;
  }

  private CalcStepVariable variable() {
    return (CalcStepVariable) _variable;
  }

  @Override
  public String getVariableName() {
    return variable().getVariableName();
  }

  @Override
  public String getVariableKey() {
    return variable().getVariableKey();
  }

  @Override
  public String getVariableReference() {
    return variable().getVariableReference();
  }

  @Override
  public String getVariableTypeName(GenerationContext context) {
    return variable().getVariableTypeName(context);
  }

  @Override
  public IType getVariableType(GenerationContext context) {
    return variable().getVariableType(context);
  }

  @Override
  public Type getTypeOfVariable() {
    return variable().getTypeOfVariable();
  }

  /** True when the iterated value's type, as of the last generation, is an array. */
  public boolean isIsArray() {
    return _type != null && _type.getBackingClass().isArray();
  }

  /** True when the iterated value's type, as of the last generation, is an Iterable. */
  public boolean isIsIterable() {
    return _type != null && Iterable.class.isAssignableFrom(_type.getBackingClass());
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return _variable == null ? null : _variable.getOperandType();
  }

  @Override
  protected void generateValue(GenerationContext context) {
    _type = getVariableType(context);
    context.append(getVariableReference());
  }

  @Override
  public IType getDataType(GenerationContext context) {
    return _variable == null ? null : _variable.getDataType(context);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
