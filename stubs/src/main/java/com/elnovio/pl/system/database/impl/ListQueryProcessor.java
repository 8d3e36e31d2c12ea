// Stand-in for the platform's query result over a list already in memory.
package com.elnovio.pl.system.database.impl;

import gw.api.database.IQueryBeanResult;
import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListQueryProcessor<T> implements IQueryBeanResult<T> {
  private final List<T> _beans;
  private final IEntityType _type;

  public ListQueryProcessor(List<T> beans, IEntityType type) {
    _beans = new ArrayList<>(beans);
    _type = type;
  }

  public IEntityType getEntityType() {
    return _type;
  }

  @Override
  public int getCount() {
    return _beans.size();
  }

  @Override
  public Iterator<T> iterator() {
    return _beans.iterator();
  }
}
