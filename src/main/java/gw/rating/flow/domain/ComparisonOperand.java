/*
 * Builds a boolean comparison from two operand definitions and generates source text for it. The
 * constructor turns each definition into an operand through ParseUtil and wraps it in a
 * NegatedValueOperand when that definition is flagged as a logical not. It then totals the code
 * size once. During generation, the right operand's operator type picks the form: a containment
 * operator is emitted as a method call on the left side, and any other operator as an infix
 * comparison.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionOperand;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.CalcStepOperatorTypeEnhancement;
import gw.validation.PCValidationContext;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class ComparisonOperand extends CalcStepOperand implements IGosuClassObject {

  protected CalcStepValueOperand _left;
  protected CalcStepOperand _right;
  final int _codeSize;

  static {
    Bootstrap.init();
  }

  public ComparisonOperand(CalcStepDefinitionOperand left, CalcStepDefinitionOperand right,
                           PCValidationContext context, int dt_bgn, int dt_end) {
    // The comparison's own operator type comes from the left definition, and a null left
    // definition gives a null operator type.
    super(left == null ? null : left.getOperatorType(), dt_bgn, dt_end);

    // The left side must come out as a value operand, because the cast fails for any other operand
    // kind.
    this._left = (CalcStepValueOperand) ParseUtil.createCalcStepOperand(left, context);
    if (left == null ? false : Boolean.TRUE.equals(left.isLogicalNot())) {
      this._left = new NegatedValueOperand(this._left, 0, 0);
    }

    this._right = ParseUtil.createCalcStepOperand(right, context);
    // Negation is applied to the right side only when it is a value operand; other operand kinds
    // keep their logical-not flag without a wrapper.
    if ((right == null ? false : Boolean.TRUE.equals(right.isLogicalNot())) && this._right instanceof CalcStepValueOperand) {
      this._right = new NegatedValueOperand((CalcStepValueOperand) this._right, 0, 0);
    }
    // The size is counted after any negation wrapping: one unit for the comparison plus both
    // sides, so sides of size 1 and 3 give 5.
    _codeSize = 1 + this._left.getCodeSize() + this._right.getCodeSize();
  }

  @Override
  public int getCodeSize() {
    return _codeSize;
  }

  @Override
  public IType getDataType(GenerationContext context) {
    // The result is Boolean whatever the types of the compared sides.
    return TypeSystem.get(Boolean.class);
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return CalcStepOperandType.TC_COMPARISON;
  }

  @Override
  public void generateCode(GenerationContext context) {
    this._left.generate(context);
    // With a containment operator on the right the output is "left.op(right)"; otherwise it is
    // "left op right" with single spaces.
    if ((((this._right == null ? null : this._right.getOperatorType()) == null) ? false : CalcStepOperatorTypeEnhancement.isIsContainmentOperator((this._right == null ? null : this._right.getOperatorType())))) {
      context.append(".");
      context.append(((this._right == null ? null : this._right.getOperatorType()) == null) ? null : CalcStepOperatorTypeEnhancement.getContainmentOperator((this._right == null ? null : this._right.getOperatorType())));
      context.append("(");
      this._right.generate(context);
      context.append(")");
    } else {

      context.append(" ");
      context.append(((this._right == null ? null : this._right.getOperatorType()) == null) ? null : CalcStepOperatorTypeEnhancement.getComparisonOperator((this._right == null ? null : this._right.getOperatorType())));
      context.append(" ");
      this._right.generate(context);
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

}
