// Stand-in for the platform's generated handle of a property that several entity types share
// (an entity's X_DYNPROP field): the property info of that name on the type asked for.
package com.elnovio.pl.persistence.core;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

public class DynPropertyRef {
  private final String _name;
  private final Class<?> _featureType;

  public DynPropertyRef(String name, Class<?> featureType) {
    _name = name;
    _featureType = featureType;
  }

  public IEntityPropertyInfo get(IEntityType type) {
    return new PropertyRef(new EntityTypeRef(type.getBackingClass()), _name, _featureType);
  }
}
