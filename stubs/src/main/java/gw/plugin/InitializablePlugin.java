// Stand-in for the platform's InitializablePlugin.
package gw.plugin;

public interface InitializablePlugin {
  void setParameters(java.util.Map<?, ?> parameters);
}
