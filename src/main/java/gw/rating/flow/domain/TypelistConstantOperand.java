/*
 * An operand for a single typekey constant. It generates a reference to the constant qualified by
 * its typelist's name, and reports that typelist as its data type. The two shorter constructors
 * chain to the full one: indices default to 0 and the highlight element defaults to null.
 */
package gw.rating.flow.domain;

import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class TypelistConstantOperand extends CalcStepValueOperand implements IGosuClassObject {
  TypeKey _constantValue;

  static {
    Bootstrap.init();
  }

  public TypelistConstantOperand(TypeKey constantValue, CalcStepOperatorType operator) {
    // Both indices default to 0 when the caller has none.
    this(constantValue, operator, 0, 0);
  }
  
  
  public TypelistConstantOperand(TypeKey constantValue, CalcStepOperatorType operator, int lhsIndex, int rhsIndex) {
    this(constantValue, operator, lhsIndex, rhsIndex, null);
  }
  
  
  public TypelistConstantOperand(TypeKey constantValue, CalcStepOperatorType operator, int lhsIndex, int rhsIndex, RateRoutineHighlightElement highlightElement) {
    super(operator, lhsIndex, rhsIndex);
    _constantValue = constantValue;
    _highlightElement = highlightElement;
  }
  
  
  @Override
  public CalcStepOperandType getOperandType() {
    return CalcStepOperandType.TC_CONSTANT;
  }
  
  
  @Override
  protected void generateValue(GenerationContext context) {
    ITypeList typeList = _constantValue == null ? (ITypeList) null : _constantValue.getIntrinsicType();
    // For a key with code "xyz" from a typelist named L, the output is "L.TC_XYZ".
    context.append((typeList == null ? (java.lang.String) null : typeList.getName()) + ".TC_" + (_constantValue == null ? (java.lang.String) null : _constantValue.getCode()).toUpperCase());
  }
  
  @Override
  public IType getDataType(GenerationContext context) {
    // A null constant yields a null data type. Otherwise the constant's typelist is returned.
    return ( this == null ? (TypeKey) null : this._constantValue) == null ? (ITypeList) null : (( this == null ? (TypeKey) null : this._constantValue).getIntrinsicType());
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  
}
