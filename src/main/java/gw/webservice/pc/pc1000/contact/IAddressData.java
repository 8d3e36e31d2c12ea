/*
 * Marker interface with no methods; its begin$ constant runs Bootstrap.init() when the interface
 * initializes.
 */
package gw.webservice.pc.pc1000.contact;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface IAddressData extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$()
  {
    Bootstrap.init();
    return true;
  }
}
