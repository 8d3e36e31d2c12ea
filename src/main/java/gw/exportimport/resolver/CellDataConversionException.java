/*
 * Unchecked exception that carries only a message, raised for cell data conversion failures and
 * able to report its own Gosu runtime type.
 */
package gw.exportimport.resolver;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class CellDataConversionException extends RuntimeException implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public CellDataConversionException(String exceptionMessage) {
    super(exceptionMessage);
  }

  /**
   * The type is resolved by the Gosu runtime from this instance.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
