// Stand-in for the platform's server state: the run level (a run sets it; a server runs at
// MULTIUSER) and whether the server runs tests.
package com.elnovio.pl.system.server;

import gw.api.system.server.Runlevel;

public class InitTab {
  private static final InitTab INSTANCE = new InitTab();
  private volatile Runlevel _runLevel = Runlevel.MULTIUSER;

  public static InitTab getInstance() {
    return INSTANCE;
  }

  public Runlevel getRunLevel() {
    return _runLevel;
  }

  public void setRunLevel(Runlevel runLevel) {
    _runLevel = runLevel;
  }

  /** Whether the server runs under tests (a run sets the system property "gw.tests"). */
  public static boolean isRunningTests() {
    return Boolean.getBoolean("gw.tests");
  }

  public static boolean isRunningTestsInHarness() {
    return Boolean.getBoolean("gw.tests.harness");
  }
}
