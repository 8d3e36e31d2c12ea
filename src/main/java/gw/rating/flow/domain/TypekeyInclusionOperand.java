/*
 * A comparison operand for typekey inclusion that adds nothing to ComparisonOperand except
 * reporting its own runtime type. Both operands, the validation context and the two indices pass
 * straight to the parent constructor.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionOperand;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.validation.PCValidationContext;

import manifold.internal.runtime.Bootstrap;

public class TypekeyInclusionOperand extends ComparisonOperand implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public TypekeyInclusionOperand(CalcStepDefinitionOperand lhs, CalcStepDefinitionOperand rhs, PCValidationContext context, final int lhsIdx, final int rhsIdx) {
    super(lhs, rhs, context, lhsIdx, rhsIdx);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  
}
