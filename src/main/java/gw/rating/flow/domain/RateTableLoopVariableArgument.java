/*
 * Supplies a loop variable as a rate table query parameter. The constructor builds a
 * LoopVariableOperand from the definition's variable name, field name and in-scope value type.
 * genRateQueryParam then writes that variable's reference as a withParam call at the given index.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

import manifold.internal.runtime.Bootstrap;

@SuppressWarnings("all")
public class RateTableLoopVariableArgument extends gw.rating.flow.domain.RateTableStepArgument implements gw.lang.reflect.gs.IGosuClassObject {

  final gw.rating.flow.domain.LoopVariableOperand _loopvar;

  static {
    Bootstrap.init();
  }

  public RateTableLoopVariableArgument(CalcStepDefinitionArgument argDefn) {
    super(argDefn);
    // Each value is null when the definition is null, but the operand is still built.
    this._loopvar = new gw.rating.flow.domain.LoopVariableOperand(argDefn == null ? null : argDefn.getVariableName(), argDefn == null ? null : argDefn.getVariableFieldName(), argDefn == null ? null : argDefn.getInScopeValueType());
  }

  @Override
  public java.lang.String genRateQueryParam(int idx) {
    // With index 2 and a variable reference r, this gives ".withParam(2, r)".
    return ".withParam(" + String.valueOf(idx) + ", " + (this._loopvar == null ? null : this._loopvar.getVariableReference()) + ")";
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
