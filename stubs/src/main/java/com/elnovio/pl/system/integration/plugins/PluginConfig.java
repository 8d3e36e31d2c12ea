// Stand-in for the platform's PluginConfig (no members are called yet).
package com.elnovio.pl.system.integration.plugins;

public interface PluginConfig {
}
