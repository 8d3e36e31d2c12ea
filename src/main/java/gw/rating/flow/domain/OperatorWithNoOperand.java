/*
 * Operand placeholder that carries only an operator and parentheses counts. It reports no operand
 * type and no data type, and generateCode writes nothing to the context. Only the superclass state
 * set by the constructor, namely the operator and parentheses counts, distinguishes one instance
 * from another.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class OperatorWithNoOperand extends CalcStepOperand implements IGosuClassObject
{

  static {
    Bootstrap.init();
  }

  public OperatorWithNoOperand(CalcStepOperatorType operator, int numberOfLeftParentheses, int numberOfRightParentheses) {
    super(operator, numberOfLeftParentheses, numberOfRightParentheses);
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return null;
  }

  /**
   * Overrides generateCode itself, so nothing is written for this operand.
   */
  @Override
  public void generateCode(final GenerationContext context) {
    // Do nothing
  }

  public IType getDataType(final GenerationContext context)
  {
    return null;
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
