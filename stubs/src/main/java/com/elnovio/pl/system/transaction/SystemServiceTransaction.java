// Stand-in for the platform's transaction run as the system services user.
package com.elnovio.pl.system.transaction;

import gw.pl.util.GWRunnable;

public class SystemServiceTransaction {
  private final GWRunnable _block;

  public SystemServiceTransaction(GWRunnable block) {
    _block = block;
  }

  public GWRunnable getBlock() {
    return _block;
  }
}
