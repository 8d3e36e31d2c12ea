// Stand-in for the platform's PluginConfig: the plugins the configuration registered, read from the
// Plugins registry.
package com.elnovio.pl.system.integration.plugins;

import gw.plugin.Plugins;

public interface PluginConfig {
  default <T> T getPlugin(Class<T> pluginInterface) {
    return Plugins.get(pluginInterface);
  }
}
