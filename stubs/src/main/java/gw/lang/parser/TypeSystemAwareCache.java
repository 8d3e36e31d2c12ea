// Stand-in for the platform's cache that the type system clears when types are refreshed.
package gw.lang.parser;

import gw.util.concurrent.Cache;

public class TypeSystemAwareCache<K, V> extends Cache<K, V> {
  public TypeSystemAwareCache(String name, int maxSize, Cache.MissHandler<K, V> missHandler) {
    super(name, maxSize, missHandler);
  }
}
