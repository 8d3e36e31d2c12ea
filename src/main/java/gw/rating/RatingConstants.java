/*
 * Holds one string constant, the all-factors code, which is assigned during class initialization
 * and read through getAllFactorsCode(); the class also reports its Gosu runtime type.
 */
package gw.rating;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * This class declares constants used in or read by the rating module.
 */
@SuppressWarnings("unused")
public final class RatingConstants
    implements IGosuClassObject
{
  //~ Static fields/initializers .............................................................................../

  @SuppressWarnings("UnusedDeclaration")
  static String _allFactorsCode;

  static
  {
    // Bootstrap.init() runs first in the static initializer, before the field assignment.
    Bootstrap.init();
    _allFactorsCode = "_ALL_FACTORS";
  }

  //~ Constructors .........................................................................................../

  RatingConstants()
  {
  }

  //~ Methods ................................................................................................/

  public static String getAllFactorsCode()
  {
    // The field is static, non-final and package-private, so this returns whatever value it holds
    // at the time of the call.
    return _allFactorsCode;
  }
  @Override
  public IType getIntrinsicType() {
    // Resolves the type through the Gosu runtime rather than from the Java class.
    return GosuRuntimeMethods.getType( this );
  }

}
