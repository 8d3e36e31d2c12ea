/*
 * Declares newInstance, which builds an ICopier of Address from IAddressData and a boolean; the
 * begin$ constant runs Bootstrap.init() on initialization.
 */
package gw.webservice.pc.pc1000.contact;

import entity.Address;

import gw.api.copy.ICopier;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface IAddressDataCopierFactory extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$()
  {
    Bootstrap.init();
    return true;
  }

  public ICopier<Address> newInstance(IAddressData addressData, boolean option);
}
