// Stand-in for the platform's dependency registry base: instances keyed by class.
package gw.pl.util.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dependencies live in a map keyed by class; setting null removes the entry.
 */
public abstract class DependenciesBase {
  private final Map<Class<?>, Object> _dependencies = new ConcurrentHashMap<>();
  private volatile boolean _initializing;

  protected <T> T getDependency(Class<T> key) {
    return key.cast(_dependencies.get(key));
  }

  protected <T> void setDependency(Class<T> key, T value) {
    if (value == null) {
      _dependencies.remove(key);
    } else {
      _dependencies.put(key, value);
    }
  }

  protected void clearDependencies() {
    _dependencies.clear();
  }

  protected boolean getInitializing() {
    return _initializing;
  }

  protected void setInitializing(boolean initializing) {
    _initializing = initializing;
  }
}
