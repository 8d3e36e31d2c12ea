// Stand-in for the platform's server mode.
package com.elnovio.pl.system.server;

public class ServerMode {
  private final boolean _dev;

  public ServerMode(boolean dev) {
    _dev = dev;
  }

  public boolean isDev() {
    return _dev;
  }
}
