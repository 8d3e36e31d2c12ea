// Stand-in for the platform's internal view of an entity property: whether it is stored in a
// column of the entity's table, and that column's name.
package com.elnovio.commons.entity.type2;

import gw.entity.ILinkPropertyInfo;

public interface IEntityPropInfoInternal extends ILinkPropertyInfo {
  boolean isColumn();

  String getColumnName();
}
