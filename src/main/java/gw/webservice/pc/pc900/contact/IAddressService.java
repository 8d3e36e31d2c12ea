/*
 * Deprecated interface declaring updateAddress, which takes address data, a boolean, a string and
 * a persistence Bundle and returns an Address; begin$ initialization runs Bootstrap.init().
 */
package gw.webservice.pc.pc900.contact;

import entity.Address;

import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bundle;

import manifold.internal.runtime.Bootstrap;

@gw.lang.Deprecated(value="900 inter-app integration packages will be removed in PC11.",version="PC 10.0.0")
public interface IAddressService extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$()
  {
    Bootstrap.init();
    return true;
  }

  public Address updateAddress ( IAddressData addressData, boolean option, String value, Bundle bundle );
}
