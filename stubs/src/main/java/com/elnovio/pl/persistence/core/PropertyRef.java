// Stand-in for the platform's generated entity metadata handle (an entity's X_PROP field): the
// property info of one property, read and written by name on the bean.
package com.elnovio.pl.persistence.core;

import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class PropertyRef implements ILinkPropertyInfo, IColumnPropertyInfo {
  private final EntityTypeRef _owner;
  private final String _name;
  private final Class<?> _featureType;

  public PropertyRef(EntityTypeRef owner, String name) {
    this(owner, name, Object.class);
  }

  public PropertyRef(EntityTypeRef owner, String name, Class<?> featureType) {
    _owner = owner;
    _name = name;
    _featureType = featureType;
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
  public IType getFeatureType() {
    return TypeSystem.get(_featureType);
  }

  @Override
  public String toString() {
    return _name;
  }
}
