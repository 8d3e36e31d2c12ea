// Stand-in for the platform's generated entity metadata handle (an entity's TYPE field).
package com.elnovio.pl.persistence.core;

import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;

public class EntityTypeRef {
  private final Class<?> _class;

  public EntityTypeRef(Class<?> cls) {
    _class = cls;
  }

  public IEntityType get() {
    return (IEntityType) TypeSystem.get(_class);
  }
}
