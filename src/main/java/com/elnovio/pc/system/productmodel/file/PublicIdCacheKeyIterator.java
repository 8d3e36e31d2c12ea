package com.elnovio.pc.system.productmodel.file;

import gw.entity.IEntityType;

import java.util.Iterator;
import java.util.List;

/**
 * The entity types whose public-ID cache keys are written, in order.
 */
public class PublicIdCacheKeyIterator implements Iterator<IEntityType> {
  private final Iterator<IEntityType> _types;

  public PublicIdCacheKeyIterator(List<IEntityType> types) {
    _types = types.iterator();
  }

  @Override
  public boolean hasNext() {
    return _types.hasNext();
  }

  @Override
  public IEntityType next() {
    return _types.next();
  }
}
