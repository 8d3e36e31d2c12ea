// Stand-in for the platform's InternalPlugin.
package com.elnovio.pl.system.integration.plugins.internal;

public interface InternalPlugin {
}
