// Stand-in for the platform's PluginConfig: the plugin registered for an interface.
package com.elnovio.pl.system.integration.plugins;

public interface PluginConfig {
  default Object getPlugin(Class<?> pluginInterface) {
    return gw.plugin.Plugins.get(pluginInterface);
  }
}
