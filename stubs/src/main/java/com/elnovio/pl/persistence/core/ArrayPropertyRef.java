// Stand-in for the platform's generated handle of an array property (an entity's X_PROP field for
// an array): the array of a bean and the entity type of its elements.
package com.elnovio.pl.persistence.core;

import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;

public class ArrayPropertyRef extends PropertyRef implements IArrayPropertyInfo {
  private final Class<?> _componentType;

  public ArrayPropertyRef(EntityTypeRef owner, String name) {
    this(owner, name, Object.class);
  }

  public ArrayPropertyRef(EntityTypeRef owner, String name, Class<?> componentType) {
    super(owner, name, Object.class);
    _componentType = componentType;
  }

  public IEntityType getComponentEntityType() {
    return (IEntityType) TypeSystem.get(_componentType);
  }

  @Override
  public boolean isArray() {
    return true;
  }

  @Override
  public boolean isLink() {
    return false;
  }
}
