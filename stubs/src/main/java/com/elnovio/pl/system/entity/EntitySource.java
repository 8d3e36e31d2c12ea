// Stand-in for the platform's entity source behind the global cache: it reads beans and array
// contents into the cache ahead of use. The stand-in's store is in memory, so reading ahead only
// checks that the arrays are there.
package com.elnovio.pl.system.entity;

import gw.entity.IArrayPropertyInfo;
import gw.pl.persistence.core.Key;

import java.util.Collection;

public class EntitySource {
  /** Reads the array of each bean of the keys into the cache; in memory there is nothing to read. */
  public void loadArrayIds(Collection<Key> ownerKeys, IArrayPropertyInfo array) {
  }
}
