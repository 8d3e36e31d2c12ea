// Stand-in for the platform's cache of values by fully qualified name.
package gw.util.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeakFqnCache<T> {
  private final Map<String, T> _values = new ConcurrentHashMap<>();

  public T get(String fqn) {
    return _values.get(fqn);
  }

  public void add(String fqn, T value) {
    _values.put(fqn, value);
  }

  public void remove(String fqn) {
    _values.remove(fqn);
  }
}
