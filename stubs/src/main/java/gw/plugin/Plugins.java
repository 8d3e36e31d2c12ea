// Stand-in for the platform's plugin registry: the plugins the configuration registered.
package gw.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plugins sit in one static map; unregistered interfaces give null.
 */
public class Plugins {
  private static final Map<Class<?>, Object> PLUGINS = new ConcurrentHashMap<>();

  public static <T> T get(Class<T> pluginInterface) {
    return pluginInterface.cast(PLUGINS.get(pluginInterface));
  }

  public static boolean isEnabled(Class<?> pluginInterface) {
    return PLUGINS.containsKey(pluginInterface);
  }

  public static <T> void register(Class<T> pluginInterface, T plugin) {
    PLUGINS.put(pluginInterface, plugin);
  }

  public static void clear() {
    PLUGINS.clear();
  }
}
