// Stand-in for the platform's quick-jump command base for super-user commands.
package com.elnovio.pl.web.navigator.commands;

import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.Navigator;

import java.io.Writer;

public abstract class SuCommand {
  protected SuCommand(String commandText) {
  }

  public abstract void evaluate(String commandLine, String[] args, Navigator navigator, Location currentLocation, Writer out);
}
