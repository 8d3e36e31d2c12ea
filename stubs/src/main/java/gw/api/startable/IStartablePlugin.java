// Stand-in for the platform's startable plugin: started when the server starts, stopped when it
// shuts down.
package gw.api.startable;

public interface IStartablePlugin {
  void start(StartablePluginCallbackHandler pluginCallbackHandler, boolean serverStarting);

  void stop(boolean serverShuttingDown);

  StartablePluginState getState();
}
