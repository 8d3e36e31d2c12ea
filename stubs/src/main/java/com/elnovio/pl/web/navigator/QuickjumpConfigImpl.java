// Stand-in for the platform's quick-jump configuration: the commands by name, read from the
// quickjump.properties resource (each name with the class of its command) when it first loads;
// init rereads it when reload is asked.
package com.elnovio.pl.web.navigator;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class QuickjumpConfigImpl {
  private static volatile Properties _commands;
  private static volatile int _loads;

  /** Reads the commands from the configuration, once, or again when reload is asked. */
  public static synchronized void init(boolean reload) {
    if (_commands == null || reload) {
      Properties commands = new Properties();
      try (InputStream in = QuickjumpConfigImpl.class.getResourceAsStream("/quickjump.properties")) {
        commands.load(in);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      _commands = commands;
      _loads++;
    }
  }

  /** The command of that name, made with the typed text, or null. */
  public static Object getCommand(String name, String typedText) {
    init(false);
    String command = _commands.getProperty(name);
    try {
      return command == null ? null : Class.forName(command).getConstructor(String.class).newInstance(typedText);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the quick-jump command " + name, e);
    }
  }

  public static int getLoadCount() {
    return _loads;
  }
}
