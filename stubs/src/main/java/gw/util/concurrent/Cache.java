// Stand-in for the platform's bounded cache: a value per key, loaded by the miss handler on first
// use; the least recently used entry goes when the cache is full.
package gw.util.concurrent;

import java.util.LinkedHashMap;
import java.util.Map;

public class Cache<K, V> {
  private final String _name;
  private final MissHandler<K, V> _missHandler;
  private final Map<K, V> _values;

  public Cache(String name, int maxSize, MissHandler<K, V> missHandler) {
    _name = name;
    _missHandler = missHandler;
    _values = new LinkedHashMap<>(16, 0.75f, true) {
      @Override
      protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
      }
    };
  }

  public synchronized V get(K key) {
    if (!_values.containsKey(key)) {
      _values.put(key, _missHandler.load(key));
    }
    return _values.get(key);
  }

  public synchronized void clear() {
    _values.clear();
  }

  public String getName() {
    return _name;
  }

  /** Loads the value of a key the cache does not hold. */
  public interface MissHandler<K, V> {
    V load(K key);
  }
}
