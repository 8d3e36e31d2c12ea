/*
 * Deprecated marker interface with no methods; its begin$ constant, implicitly static and final,
 * runs Bootstrap.init() when the interface initializes.
 */
package gw.webservice.pc.pc900.contact;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

@gw.lang.Deprecated(value="900 inter-app integration packages will be removed in PC11.",version="PC 10.0.0")
public interface IAddressData extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$()
  {
    Bootstrap.init();
    return true;
  }
}
