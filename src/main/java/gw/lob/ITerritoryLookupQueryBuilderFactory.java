/*
 * Factory contract that supplies an ITerritoryLookupQueryBuilder through newInstance; the begin$
 * initializer runs Bootstrap.init at interface initialization.
 */
package gw.lob;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface ITerritoryLookupQueryBuilderFactory extends IGosuClassObject {

  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  public ITerritoryLookupQueryBuilder newInstance();

}
