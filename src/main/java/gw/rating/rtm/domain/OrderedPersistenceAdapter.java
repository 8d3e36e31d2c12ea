/*
 * Adds positional access, returning comparable values by index, to the persistence adapter
 * contract.
 */
package gw.rating.rtm.domain;

import manifold.internal.runtime.Bootstrap;

public interface OrderedPersistenceAdapter extends PersistenceAdapter {
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  public Comparable<Object> get(int idx);
}
