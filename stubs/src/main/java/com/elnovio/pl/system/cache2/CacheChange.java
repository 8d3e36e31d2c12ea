// Stand-in for the platform's one cache change: the key of a changed bean.
package com.elnovio.pl.system.cache2;

import com.elnovio.pl.system.entity.VersionedKey;

import gw.lang.reflect.IType;

public class CacheChange {
  private final VersionedKey _key;
  private final IType _type;

  public CacheChange(VersionedKey key, IType type) {
    _key = key;
    _type = type;
  }

  public VersionedKey getVersionKey() {
    return _key;
  }

  public IType getType() {
    return _type;
  }
}
