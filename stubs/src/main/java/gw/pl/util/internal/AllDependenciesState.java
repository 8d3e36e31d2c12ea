// Stand-in for the platform's list of dependency registries.
package gw.pl.util.internal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AllDependenciesState {
  private static final Set<Class<?>> REGISTRIES = new CopyOnWriteArraySet<>();

  public static void registryDependenciesClass(Class<?> registry) {
    REGISTRIES.add(registry);
  }

}
