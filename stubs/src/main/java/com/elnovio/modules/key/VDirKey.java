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

  /** The directory's own name: the last part of its path. */
  public String getName() {
    return _path.substring(_path.lastIndexOf('/') + 1);
  }
}
