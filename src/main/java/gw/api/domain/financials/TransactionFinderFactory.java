/*
 * Gosu-backed factory for TransactionFinder instances; the static begin$ field makes
 * Bootstrap.init run as soon as the interface is initialized.
 */
package gw.api.domain.financials;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface TransactionFinderFactory extends IGosuClassObject {
  static boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  public TransactionFinder newInstance();
}
