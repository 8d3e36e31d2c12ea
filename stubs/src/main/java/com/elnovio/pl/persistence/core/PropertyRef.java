// Stand-in for the platform's generated entity metadata handle (an entity's X_PROP field): the
// property info of one property, read and written by name on the bean.
package com.elnovio.pl.persistence.core;

import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.lang.reflect.IPropertyAccessor;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class PropertyRef implements ILinkPropertyInfo, IColumnPropertyInfo, gw.entity.ITypekeyPropertyInfo,
    com.elnovio.commons.entity.type2.IEntityPropInfoInternal {
  private final EntityTypeRef _owner;
  private final String _name;
  private final Class<?> _featureType;
  private IEntityType _delegateType;
  private boolean _required;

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

  /** Reads the property's value by name on a bean. */
  @Override
  public IPropertyAccessor getAccessor() {
    return bean -> ((gw.pl.persistence.core.Bean) bean).getFieldValue(_name);
  }

  @Override
  public String toString() {
    return _name;
  }

  /** Marks the property as not null (a generated declaration calls this). */
  public PropertyRef required() {
    _required = true;
    return this;
  }

  /** The same property, as declared by the delegate type. */
  public PropertyRef withDelegate(IEntityType delegateType) {
    PropertyRef ref = new PropertyRef(_owner, _name, _featureType);
    ref._delegateType = delegateType;
    ref._required = _required;
    return ref;
  }

  @Override
  public IEntityType getDelegateType() {
    return _delegateType;
  }

  @Override
  public boolean allowNullValue() {
    return !_required;
  }

  /** A link holds a bean (its foreign key). */
  @Override
  public boolean isLink() {
    return gw.pl.persistence.core.Bean.class.isAssignableFrom(_featureType);
  }

  /** No datamodel tags in this stand-in. */
  @Override
  public java.util.Map<String, String> getDatamodelTags() {
    return java.util.Map.of();
  }

  /** The same property: the same name on the same entity type. */
  @Override
  public boolean equals(Object o) {
    return o instanceof PropertyRef && ((PropertyRef) o)._name.equals(_name)
        && ((PropertyRef) o).getOwnersType().equals(getOwnersType());
  }

  @Override
  public int hashCode() {
    return _name.hashCode();
  }
}
