/*
 * Declares lookups for the typekeys of a named typelist and for a typekey prefix; initializing
 * begin$ runs the Manifold bootstrap when the interface is initialized.
 */
package gw.rating.rtm.util;

import gw.entity.TypeKey;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public interface IRatingUIUtilExtensions extends IGosuClassObject {
  public static boolean begin$ = begin$();

  static public boolean begin$() {
    Bootstrap.init();
    return true;
  }

  public List<TypeKey> getTypekeysForTypelist(java.lang.String entityName);
  public java.lang.String getTypekeyPrefix();
}
