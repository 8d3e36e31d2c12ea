// Stand-in for the platform's database table of an entity: one physical column per column
// property the entity declares.
package com.elnovio.pl.system.database.datamodel;

import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;
import com.elnovio.pl.system.internal.InternalMethods;

import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DBTable {
  private final IEntityType _type;

  public DBTable(IEntityType type) {
    _type = type;
  }

  public List<DBColumn> getPhysicalColumns() {
    List<DBColumn> columns = new ArrayList<>();
    for (Iterator<gw.entity.IEntityPropertyInfo> props = _type.getEntityProperties(); props.hasNext(); ) {
      IEntityPropInfoInternal prop = InternalMethods.asIEntityPropInfoInternal(props.next());
      if (prop.isColumn()) {
        columns.add(new DBColumn(prop.getColumnName(), prop.getFeatureType().getBackingClass()));
      }
    }
    return columns;
  }
}
