// Stand-in for the platform's column path of a query: dotted property names from a root entity
// type, read on a bean by following its links through the store.
package com.elnovio.commons.system.database;

import com.elnovio.pl.persistence.core.BeanStore;

import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Key;

public class QueryColumnBeanPath {
  private final IEntityType _rootType;
  private final String[] _names;

  public QueryColumnBeanPath(IEntityType rootType, String path) {
    _rootType = rootType;
    _names = path.split("\\.");
  }

  public IEntityType getRootType() {
    return _rootType;
  }

  /** The value at the end of the path, null when a link on the way is empty. */
  public Object getValue(Bean bean) {
    Object value = bean;
    for (String name : _names) {
      if (value instanceof Key) {
        value = BeanStore.get((Key) value);
      }
      if (!(value instanceof Bean)) {
        return null;
      }
      value = ((Bean) value).getFieldValue(name);
    }
    return value;
  }
}
