/*
 * Deprecated interface declaring of, which maps an Address entity to an IAddressData; the begin$
 * constant is set by calling begin$(), which runs Bootstrap.init() first.
 */
package gw.webservice.pc.pc900.contact;

import entity.Address;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

@gw.lang.Deprecated(value="900 inter-app integration packages will be removed in PC11.",version="PC 10.0.0")
public interface IAddressDataExtensions extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$()
  {
    Bootstrap.init();
    return true;
  }

  public IAddressData of( Address address );
}
