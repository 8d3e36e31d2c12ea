// Stand-in for the platform's global cache on one server: each commit's batch goes to the
// listeners registered in this JVM, on the committing thread.
package com.elnovio.pl.system.cache;

import gw.pl.persistence.core.Bean;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocalGlobalCache implements GlobalCache {
  private final Set<GlobalCacheListener> _listeners = new CopyOnWriteArraySet<>();

  @Override
  public void addListener(GlobalCacheListener listener) {
    _listeners.add(listener);
  }

  @Override
  public void removeListener(GlobalCacheListener listener) {
    _listeners.remove(listener);
  }

  @Override
  public boolean isListener(GlobalCacheListener listener) {
    return _listeners.contains(listener);
  }

  @Override
  public void beansCommitted(Collection<Bean> beans) {
    CacheChangeBatch batch = new CacheChangeBatch(beans);
    for (GlobalCacheListener listener : _listeners) {
      listener.cacheChanged(batch);
    }
  }
}
