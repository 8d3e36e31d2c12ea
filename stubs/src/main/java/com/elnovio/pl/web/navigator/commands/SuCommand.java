// Stand-in for the platform's quick-jump command base for super-user commands.
package com.elnovio.pl.web.navigator.commands;

import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.Navigator;

import java.io.Writer;

public abstract class SuCommand {
  private final String _commandText;

  protected SuCommand(String commandText) {
    _commandText = commandText;
  }

  public String getCommandText() {
    return _commandText;
  }

  public abstract void evaluate(String commandLine, String[] args, Navigator navigator, Location currentLocation, Writer out);
}
