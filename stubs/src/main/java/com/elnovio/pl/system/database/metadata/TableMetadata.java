// Stand-in for the platform's table metadata: an entity's table is "pc_" and its name in lower
// case (a subtype shares its root's table); a column is named as its property.
package com.elnovio.pl.system.database.metadata;

import com.elnovio.pl.persistence.core.BeanBase;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

public class TableMetadata {
  public static String getTableName(IEntityType type) {
    Class<?> root = type.getBackingClass();
    while (root.getSuperclass() != null && root.getSuperclass() != BeanBase.class && root.getSuperclass() != Object.class) {
      root = root.getSuperclass();
    }
    return "pc_" + root.getSimpleName().toLowerCase();
  }

  public static String getColumnName(IEntityPropertyInfo prop) {
    return prop.getName();
  }
}
