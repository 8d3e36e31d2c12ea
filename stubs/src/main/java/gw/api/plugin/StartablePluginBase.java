// Stand-in for the platform's base of a startable plugin: it keeps the callback handler it was
// started with.
package gw.api.plugin;

import gw.api.startable.StartablePluginCallbackHandler;
import gw.api.startable.StartablePluginState;

public abstract class StartablePluginBase implements gw.api.startable.IStartablePlugin {
  private StartablePluginCallbackHandler _callbackHandler;

  public void start(StartablePluginCallbackHandler pluginCallbackHandler, boolean serverIsHealthy) {
    _callbackHandler = pluginCallbackHandler;
  }

  public void stop(boolean serverIsHealthy) {
    _callbackHandler = null;
  }

  public abstract StartablePluginState getState();

}
