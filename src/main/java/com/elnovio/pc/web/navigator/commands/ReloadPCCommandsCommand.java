/*
 * Navigator command that reloads the quick-jump configuration by calling
 * QuickjumpConfigImpl.init(true). It ignores the command line, the arguments, the navigator, the
 * location and the writer, and writes nothing.
 */
package com.elnovio.pc.web.navigator.commands;

import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.Navigator;
import com.elnovio.pl.web.navigator.QuickjumpConfigImpl;
import com.elnovio.pl.web.navigator.commands.SuCommand;

import java.io.Writer;

public class ReloadPCCommandsCommand extends SuCommand {

  public ReloadPCCommandsCommand(String commandText) {
    super(commandText);
  }

  public void evaluate(String commandLine, String[] args, Navigator navigator, Location currentLocation, Writer out) {
    QuickjumpConfigImpl.init(true);
  }
}
