// Stand-in for the platform's Gosu module type loader: its caches of types by name, where a name
// that did not resolve is remembered as a miss.
package gw.internal.gosu.parser;

import gw.lang.reflect.IType;
import gw.util.cache.WeakFqnCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleTypeLoader {
  private final WeakFqnCache<IType> _typesByName = new WeakFqnCache<>();
  private final Map<String, IType> _typesByCaseInsensitiveName = new ConcurrentHashMap<>();
}
