// Stand-in for the platform's quick-jump configuration: the commands by name, built from the
// command definitions registered with it; init rebuilds them.
package com.elnovio.pl.web.navigator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class QuickjumpConfigImpl {
  private static final Map<String, Function<String, Object>> DEFINITIONS = new ConcurrentHashMap<>();
  private static volatile Map<String, Function<String, Object>> _commands;
  private static volatile int _loads;

  public static void define(String name, Function<String, Object> command) {
    DEFINITIONS.put(name, command);
  }

  /** Builds the commands from the definitions, once, or again when reload is asked. */
  public static synchronized void init(boolean reload) {
    if (_commands == null || reload) {
      _commands = Map.copyOf(DEFINITIONS);
      _loads++;
    }
  }

  /** The command of that name, made with the typed text, or null. */
  public static Object getCommand(String name, String typedText) {
    init(false);
    Function<String, Object> command = _commands.get(name);
    return command == null ? null : command.apply(typedText);
  }

  public static int getLoadCount() {
    return _loads;
  }
}
