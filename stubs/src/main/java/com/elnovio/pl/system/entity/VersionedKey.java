// Stand-in for the platform's key of a bean at one version (the store keeps no versions).
package com.elnovio.pl.system.entity;

import gw.pl.persistence.core.Key;

public class VersionedKey {
  private final Key _id;

  public VersionedKey(Key id) {
    _id = id;
  }

  public Key getId() {
    return _id;
  }
}
