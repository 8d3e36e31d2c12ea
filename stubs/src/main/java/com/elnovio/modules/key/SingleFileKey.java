// Stand-in for the platform's configuration resource key: a named file of the configuration.
package com.elnovio.modules.key;

public class SingleFileKey {
  private final String _path;

  public SingleFileKey(String path) {
    _path = path;
  }

  public String getPath() {
    return _path;
  }
}
