/*
 * Wraps another value operand and emits it prefixed with the Gosu "not" keyword, always reporting
 * Boolean as its data type. Operator and operand type are taken from the wrapped operand. The
 * parentheses written around the negation come from the wrapped operand's counts, not from the
 * counts passed to this constructor.
 */
package gw.rating.flow.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Procedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;

public class NegatedValueOperand extends CalcStepValueOperand implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  CalcStepValueOperand _valueOperand;

  public NegatedValueOperand(CalcStepValueOperand valueOperand)
  {
    this(valueOperand, 0, 0);
  }

  public NegatedValueOperand(CalcStepValueOperand valueOperand, int numberOfLeftParentheses, int numberOfRightParentheses)
  {
    // The operator is inherited from the wrapped operand; a null operand gives a null operator.
    super(valueOperand == null ? null : valueOperand.getOperatorType(), numberOfLeftParentheses, numberOfRightParentheses);
    _valueOperand = valueOperand;
  }

  public IType getDataType(final GenerationContext context)
  {
    // Boolean regardless of the wrapped operand's own type.
    return TypeSystem.get(Boolean.class);
  }

  public CalcStepOperandType getOperandType()
  {
    return _valueOperand == null ? null : _valueOperand.getOperandType();
  }

  protected void generateValue(final GenerationContext context)
  {
    // If the wrapped operand v has one left and one right parenthesis, the output is "(not v)".
    // Its generateValue is called directly inside the worksheet wrapper.
    context.append(CoreStringEnhancement.repeat("(", _valueOperand._numberOfLeftParentheses));
    context.append("not ");
    context.getWorksheetHelper().wrapOperand(_valueOperand, new Procedure0() {
      @Override
      public void invoke() {
        _valueOperand.generateValue(context);
      }
    });
    context.append(CoreStringEnhancement.repeat(")", _valueOperand._numberOfRightParentheses));
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
