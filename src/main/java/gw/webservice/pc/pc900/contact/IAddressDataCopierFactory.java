/*
 * Deprecated interface declaring newInstance, which builds an ICopier of Address from IAddressData
 * and a boolean; initializing the begin$ constant runs Bootstrap.init() and stores true.
 */
package gw.webservice.pc.pc900.contact;

import entity.Address;

import gw.api.copy.ICopier;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

@gw.lang.Deprecated(value="900 inter-app integration packages will be removed in PC11.",version="PC 10.0.0")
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
