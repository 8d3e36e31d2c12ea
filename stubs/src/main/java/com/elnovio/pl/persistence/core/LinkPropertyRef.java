// Stand-in for the platform's generated entity metadata handle of a link property (an entity's
// X_PROP field for a foreign key).
package com.elnovio.pl.persistence.core;

import gw.entity.ILinkPropertyInfo;

public class LinkPropertyRef extends PropertyRef implements ILinkPropertyInfo {
  public LinkPropertyRef(EntityTypeRef owner, String name) {
    super(owner, name);
  }

  @Override
  public ILinkPropertyInfo get() {
    return this;
  }
}
