/*
 * Interface whose static field initializer runs the manifold runtime bootstrap once, when the
 * interface itself is initialized.
 */
package gw.rating.flow.domain.routines;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface Placeholder extends IGosuClassObject
{
  static boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }
}
