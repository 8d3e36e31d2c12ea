// Stand-in for the platform's batch of cache changes: the beans one commit changed.
package com.elnovio.pl.system.cache;

import com.elnovio.pl.system.cache2.CacheChange;
import com.elnovio.pl.system.entity.VersionedKey;

import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CacheChangeBatch {
  private final List<CacheChange> _changes = new ArrayList<>();

  public CacheChangeBatch(Collection<? extends Bean> beans) {
    for (Bean bean : beans) {
      _changes.add(new CacheChange(new VersionedKey(bean.getID()), bean.getIntrinsicType()));
    }
  }

  public boolean containsChangesFor(IEntityType type) {
    return getAllChangesFor(type).length > 0;
  }

  /** The changes to beans of the type or its subtypes. */
  public CacheChange[] getAllChangesFor(IEntityType type) {
    return _changes.stream().filter(change -> type.isAssignableFrom(change.getType())).toArray(CacheChange[]::new);
  }
}
