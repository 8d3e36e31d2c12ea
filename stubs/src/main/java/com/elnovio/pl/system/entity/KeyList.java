// Stand-in for the platform's list of keys of one entity type.
package com.elnovio.pl.system.entity;

import gw.entity.IEntityType;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class KeyList implements Iterable<Key> {
  private final IEntityType _type;
  private final List<Key> _keys;

  public KeyList(IEntityType type, Collection<Key> keys) {
    _type = type;
    _keys = new ArrayList<>(keys);
  }

  public IEntityType getType() {
    return _type;
  }

  @Override
  public Iterator<Key> iterator() {
    return _keys.iterator();
  }
}
