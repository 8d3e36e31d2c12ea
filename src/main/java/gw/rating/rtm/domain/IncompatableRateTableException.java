/*
 * Unchecked exception with no message or state of its own; getIntrinsicType reports its runtime
 * Gosu type.
 */
package gw.rating.rtm.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class IncompatableRateTableException extends RuntimeException implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
