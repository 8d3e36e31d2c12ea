// Stand-in for the platform's configuration resource key: a named directory of the configuration.
package com.elnovio.modules.key;

public class VDirKey {
  private final String _path;

  public VDirKey(String path) {
    _path = path;
  }

  public String getPath() {
    return _path;
  }
}
