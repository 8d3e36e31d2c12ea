// Stand-in for the platform's listener of global cache changes.
package com.elnovio.pl.system.cache;

public interface GlobalCacheListener {
  void cacheChanged(CacheChangeBatch batch);
}
