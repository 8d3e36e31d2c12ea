/*
 * Deprecated interface declaring getInstance, which returns an IAddressService; its begin$
 * constant is set by begin$(), which runs Bootstrap.init() and returns true.
 */
package gw.webservice.pc.pc900.contact;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

@gw.lang.Deprecated(value="900 inter-app integration packages will be removed in PC11.",version="PC 10.0.0")
public interface IAddressServiceExtensions extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$()
  {
    Bootstrap.init();
    return true;
  }

  public IAddressService getInstance();
}
