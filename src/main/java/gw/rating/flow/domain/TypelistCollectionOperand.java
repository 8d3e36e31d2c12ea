/*
 * An operand for a collection of typekey constants. The constructor maps each key to its typelist,
 * collapses those typelists into a set and takes the single member as the operand's data type. It
 * also keeps the keys as a list in input order. generateValue writes an ArrayList expression typed
 * by that typelist's name, followed by the upper-cased TC_ constant names of the keys joined with
 * commas.
 */
package gw.rating.flow.domain;

import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;
import java.util.Set;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class TypelistCollectionOperand extends CalcStepValueOperand implements IGosuClassObject {
  List<TypeKey> _operands;
  IType _dataType;

  static {
    Bootstrap.init();
  }

  public TypelistCollectionOperand(TypeKey[] arr, CalcStepOperatorType op, int lhsIdx, int rhsIdx, RateRoutineHighlightElement highlightElement) {
    super(op, lhsIdx, rhsIdx);
    // all constants must come from the same typelist
    ITypeList[] typeLists = (ITypeList[]) CoreArrayEnhancement.map(arr, new LazyTypeResolver(this::typeKeyType), new LazyTypeResolver(this::typeListType), new TypeKeyToTypeList());
    Set typeListSet = CoreArrayEnhancement.toSet(typeLists, new LazyTypeResolver(this::typeListOfTypeKeyType));
    // single is relied on to yield the one shared typelist, so the set must hold exactly one
    // entry. Keys from two typelists would give two entries, and an empty array would give none.
    _dataType = (ITypeList) CoreIterableEnhancement.single(typeListSet);
    // The list keeps the input order, and that order is the order of the constants in the
    // generated text.
    _operands = CoreArrayEnhancement.toList(arr);
    _highlightElement = highlightElement;
  }
  private IType typeKeyType() {
    return TypeSystem.getByFullName( "gw.entity.TypeKey" , "_default_");
  }
  private IType typeListType() {
    return TypeSystem.getByFullName( "gw.entity.ITypeList" , "_default_").getParameterizedType( TypeSystem.getByFullName( "gw.entity.TypeKey" , "_default_") );
  }
  private IType typeListOfTypeKeyType() {
    return TypeSystem.getByFullName( "gw.entity.ITypeList" , "_default_").getParameterizedType( TypeSystem.getByFullName( "gw.entity.TypeKey" , "_default_") );
  }
  public class TypeKeyToTypeList extends Function1 {
    public TypeKeyToTypeList() {}
    @Override
    public final Object invoke(Object o) {
      TypeKey x = (TypeKey) o;
      return x == null ? (ITypeList) null : x.getIntrinsicType();
    }
  }

  
  public class TypeKeyToConstantName extends Function1 {
    public TypeKeyToConstantName() {}
    @Override
    public final Object invoke(Object o) {
      TypeKey x = (TypeKey) o;
      // Prefixes the upper-cased code, so a key with code "abc" becomes "TC_ABC".
      return "TC_" + ( x == null ? (java.lang.String) null : x.getCode()).toUpperCase();
    }
  }

  
  @Override
  public void generateValue(GenerationContext context) {
    // For keys with codes "a" and "b" from a typelist named T, the output is "new
    // java.util.ArrayList<T>(){TC_A, TC_B}". The constant names are written without the typelist
    // name in front.
    context.append("new java.util.ArrayList<");
    context.append(_dataType == null ? (java.lang.String) null:(_dataType.getName()));
    context.append(">(){");
    context.append(CoreIterableEnhancement.join (CoreIterableEnhancement.map( _operands,new TypeKeyToConstantName () ), ", " ));
    context.append('}');
  }
  
  
  @Override
  public IType getDataType(GenerationContext context) {
    return _dataType;
  }
  
  
  @Override
  public CalcStepOperandType getOperandType() {
    // Reported as a collection operand, whatever the operator passed in.
    return CalcStepOperandType.TC_COLLECTION;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  
}
