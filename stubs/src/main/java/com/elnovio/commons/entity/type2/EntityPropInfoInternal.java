// Stand-in for the platform's entity property metadata: a declared property of an entity type.
// Every property but an array is a column, named as the property.
package com.elnovio.commons.entity.type2;

import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class EntityPropInfoInternal implements IEntityPropInfoInternal {
  private final IEntityType _owner;
  private final String _name;
  private final Class<?> _type;

  public EntityPropInfoInternal(IEntityType owner, String name, Class<?> type) {
    _owner = owner;
    _name = name;
    _type = type;
  }

  /** The info of a property of that type: an array property's info is an IArrayPropertyInfo. */
  public static EntityPropInfoInternal of(IEntityType owner, String name, Class<?> type) {
    return type.isArray() ? new Array(owner, name, type) : new EntityPropInfoInternal(owner, name, type);
  }

  private static final class Array extends EntityPropInfoInternal implements IArrayPropertyInfo {
    Array(IEntityType owner, String name, Class<?> type) {
      super(owner, name, type);
    }
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public IEntityType getOwnersType() {
    return _owner;
  }

  @Override
  public IType getFeatureType() {
    return TypeSystem.get(_type);
  }

  @Override
  public boolean isColumn() {
    return !_type.isArray();
  }

  @Override
  public String getColumnName() {
    return _name;
  }

  @Override
  public boolean isColumnInDb() {
    return isColumn();
  }

  @Override
  public String toString() {
    return _name;
  }
}
