// Stand-in for the platform's handle a startable plugin gets at start, to run work as the system.
package gw.api.startable;

public interface StartablePluginCallbackHandler {
  void execute(Runnable block);
}
