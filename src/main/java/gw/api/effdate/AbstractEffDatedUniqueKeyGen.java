/*
 * Base for generating unique keys for effective-dated beans; subclasses supply the identity
 * properties and a strongly typed error message. A lazily resolved type for the parameter T is
 * kept so that duplicate arrays can be cast to it and so that the intrinsic type can be reported
 * as parameterized.
 */
package gw.api.effdate;

import entity.EffDated;

import gw.entity.IEntityPropertyInfo;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public abstract  class AbstractEffDatedUniqueKeyGen <T extends EffDated>   implements UniqueOnPolicyPeriod,IGosuClassObject
{
  
  /**
   * Runs Bootstrap.init once, when the class is loaded, before any instance exists.
   */
  static
  {
    Bootstrap.init();
  }
  
  protected EffDated _effDatedBean;
  final  LazyTypeResolver typeParamT;
  public  AbstractEffDatedUniqueKeyGen ( LazyTypeResolver  typeParamReifiedT ,  EffDated __effDated ){

      typeParamT = typeParamReifiedT ;


    _effDatedBean = __effDated;
  }
  
  static  private  IType effDatedTypeStatic ()
  {
      return TypeSystem.getByFullName( "entity.EffDated", "_default_" );
  }
  
  public  AbstractEffDatedUniqueKeyGen (  EffDated __effDated )  {
        // Without an explicit resolver, T resolves to entity.EffDated.
        this( new LazyTypeResolver( AbstractEffDatedUniqueKeyGen::effDatedTypeStatic ) , __effDated  );
  }

  @Override
  public EffDatedUniqueKey<EffDated> genUniqueKey()
  {
    // Each call builds a new key from the stored bean and whatever getIdentityProperties returns
    // at that moment.
    return new EffDatedUniqueKey<EffDated>(_effDatedBean, getIdentityProperties());
  }
  
  public abstract Iterable<IEntityPropertyInfo> getIdentityProperties();
  
  private  IType effDatedType ()
  {
      return TypeSystem.getByFullName( "entity.EffDated", "_default_" );
  }
  
  @Override
  public String getErrorMessage(EffDated[] duplicateBeans)
  { 
  LazyTypeResolver resolver = new LazyTypeResolver( this::effDatedType  );
  IType  type =typeParamT.get();

    // A null array is rejected before the cast is attempted.
    if ( duplicateBeans == null ) { throw new NullPointerException(); } 
    return getErrorMessageStronglyTyped((EffDated[]) (CoreArrayEnhancement.cast(duplicateBeans,resolver,typeParamT,type)));
  }
  
  public abstract String getErrorMessageStronglyTyped(EffDated[] duplicateBeans);

  @Override
  public IType getIntrinsicType(){
     IType type = GosuRuntimeMethods.getType(this);
     IType[] types = new IType[1];
     types[0] = typeParamT.get();
     // The runtime type is parameterized with the resolved T, so two generators of one class can
     // report different intrinsic types.
     return type.getParameterizedType( types );
  }
  
   
  
}
