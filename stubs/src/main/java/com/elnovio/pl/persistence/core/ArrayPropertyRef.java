// Stand-in for the platform's generated metadata handle of an array property (an entity's X_PROP
// field for an array).
package com.elnovio.pl.persistence.core;

import gw.entity.IArrayPropertyInfo;

public class ArrayPropertyRef extends PropertyRef implements IArrayPropertyInfo {
  public ArrayPropertyRef(EntityTypeRef owner, String name) {
    super(owner, name);
  }
}
