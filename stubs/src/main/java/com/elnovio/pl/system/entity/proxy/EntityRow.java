// Stand-in for the platform's row of an entity as read from the database, before a bean is made
// for it.
package com.elnovio.pl.system.entity.proxy;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Map;

public class EntityRow {
  private final IEntityType _type;
  private final Map<String, Object> _columns;

  public EntityRow(IEntityType type, Map<String, Object> columns) {
    _type = type;
    _columns = columns;
  }

  public IEntityType getType() {
    return _type;
  }

  public Object getColumnValue(IEntityPropertyInfo property) {
    return _columns.get(property.getName());
  }
}
