// Stand-in for the platform's cache of rarely changing bean data: one state object built on
// demand, dropped when a commit changes beans of the cached type or when it is older than the
// parameter's number of seconds. It listens to the global cache registered at the time of use;
// a cache that was not listening drops its state, since it may have missed changes.
package com.elnovio.pl.system.cache;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.system.dependency.PLDependencies;

import gw.api.system.IntegerParameterKey;

public abstract class RarelyChangingBeanDataCache<S> {
  private final EntityTypeRef _type;
  private final IntegerParameterKey _maxDuration;
  private final GlobalCacheListener _listener = this::cacheChanged;
  private S _state;
  private long _builtAt;

  protected RarelyChangingBeanDataCache(EntityTypeRef type, IntegerParameterKey maxDuration) {
    _type = type;
    _maxDuration = maxDuration;
  }

  protected abstract S createCacheState() throws Exception;

  protected synchronized S getCacheState() {
    GlobalCache globalCache = PLDependencies.getGlobalCache();
    if (globalCache != null && !globalCache.isListener(_listener)) {
      globalCache.addListener(_listener);
      _state = null;
    }
    long now = PLDependencies.getSystemClock().currentTimeMillis();
    if (_state == null || now - _builtAt > _maxDuration.getValue() * 1000L) {
      try {
        _state = createCacheState();
      } catch (Exception e) {
        throw new IllegalStateException("Cannot build the cache state of " + _type.get().getRelativeName(), e);
      }
      _builtAt = now;
    }
    return _state;
  }

  /** Drops the state when the batch changed beans of the cached type (without flushCaches). */
  protected void cacheChanged(CacheChangeBatch batch) {
    if (batch.containsChangesFor(_type.get())) {
      dropState();
    }
  }

  protected void flushCaches() {
    dropState();
  }

  private synchronized void dropState() {
    _state = null;
  }
}
