// Stand-in for the platform's GlobalCache.
package com.elnovio.pl.system.cache;

import gw.pl.persistence.core.Key;

public interface GlobalCache {
  /** Drops the cached copy of a bean. The store keeps the only copy here: nothing is cached. */
  default void evictBean(Key key) {
  }
}
