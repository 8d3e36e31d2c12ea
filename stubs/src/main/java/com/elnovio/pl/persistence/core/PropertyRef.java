// Stand-in for the platform's generated entity metadata handle (an entity's X_PROP field): the
// property info of one property, read and written by name on the bean.
package com.elnovio.pl.persistence.core;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

public class PropertyRef implements IEntityPropertyInfo {
  private final EntityTypeRef _owner;
  private final String _name;

  public PropertyRef(EntityTypeRef owner, String name) {
    _owner = owner;
    _name = name;
  }

  public IEntityPropertyInfo get() {
    return this;
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public IEntityType getOwnersType() {
    return _owner.get();
  }

  @Override
  public String toString() {
    return _name;
  }
}
