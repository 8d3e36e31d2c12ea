// Stand-in for the platform's GlobalCache: the listeners it tells, in this JVM, of the beans each
// commit changed (one CacheChangeBatch per commit).
package com.elnovio.pl.system.cache;

import gw.pl.persistence.core.Bean;

import java.util.Collection;
import gw.pl.persistence.core.Key;

public interface GlobalCache {
  void addListener(GlobalCacheListener listener);

  void removeListener(GlobalCacheListener listener);

  boolean isListener(GlobalCacheListener listener);

  /** Called by a bundle after it committed: the listeners hear of the changed beans. */
  void beansCommitted(Collection<Bean> beans);

  /** Drops the cached copy of a bean. The store keeps the only copy here: nothing is cached. */
  default void evictBean(Key key) {
  }

  /** The source the cache reads beans from. */
  default com.elnovio.pl.system.entity.EntitySource getEntitySource() {
    return new com.elnovio.pl.system.entity.EntitySource();
  }
}
