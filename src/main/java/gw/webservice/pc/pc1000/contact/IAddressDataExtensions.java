/*
 * Declares of, mapping an Address entity to an IAddressData; initializing the begin$ constant runs
 * Bootstrap.init().
 */
package gw.webservice.pc.pc1000.contact;

import entity.Address;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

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
