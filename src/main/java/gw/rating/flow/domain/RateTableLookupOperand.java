/*
 * Abstract base for operands that look up a rate table by code. It keeps the table code, the set
 * of target factor names and the list of step arguments. Its operand type is always TC_RATETABLE.
 * Subclasses supply the rest of the operand behaviour.
 */
package gw.rating.flow.domain;

import manifold.internal.runtime.Bootstrap;

@SuppressWarnings("all")
public abstract class RateTableLookupOperand extends gw.rating.flow.domain.CalcStepValueOperand implements gw.lang.reflect.gs.IGosuClassObject {

  protected java.lang.String _tableCode;
  protected java.util.Set<java.lang.String> _targetFactors;
  protected java.util.List<gw.rating.flow.domain.RateTableStepArgument> _args;

  static {
    Bootstrap.init();
  }

  public RateTableLookupOperand(java.lang.String rateTableCode, typekey.CalcStepOperatorType operatorType, java.util.List<java.lang.String> targetFactors, java.util.List<gw.rating.flow.domain.RateTableStepArgument> args, int numLeft, int numRight) {
    super(operatorType, numLeft, numRight);
    // The factor names are copied into a HashSet, so duplicates collapse and order is lost;
    // targetFactors must not be null.
    this._targetFactors = new java.util.HashSet<java.lang.String>(targetFactors);
    this._tableCode = rateTableCode;
    // The argument list is stored as given, not copied, so later changes by the caller show up
    // here.
    this._args = args;
  }

  public java.lang.String getTableCode() {
    return this._tableCode;
  }

  public java.util.Set<java.lang.String> getFactors() {
    // Returns the internal set itself, so changes made by the caller alter this operand.
    return this._targetFactors;
  }

  public typekey.CalcStepOperandType getOperandType() {
    return typekey.CalcStepOperandType.TC_RATETABLE;
  }

  @Override
  public java.lang.String toString() {
    // Table code followed by the argument list's own string form.
    return this._tableCode + " " + this._args;
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
