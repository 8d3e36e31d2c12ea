// Stand-in for the platform's server initialization table: whether the server runs in a test
// harness (set by the system property gw.tests.harness).
package com.elnovio.pl.system.server;

public class InitTab {
  public static boolean isRunningTestsInHarness() {
    return Boolean.getBoolean("gw.tests.harness");
  }
}
