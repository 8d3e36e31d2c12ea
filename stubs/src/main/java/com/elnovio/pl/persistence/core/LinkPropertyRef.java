// Stand-in for the platform's generated metadata handle of a link property whose handle is typed as
// a link (Message's primary-object columns): the same property info as PropertyRef, got as a link.
package com.elnovio.pl.persistence.core;

import gw.entity.ILinkPropertyInfo;

public class LinkPropertyRef extends PropertyRef {
  public LinkPropertyRef(EntityTypeRef owner, String name, Class<?> featureType) {
    super(owner, name, featureType);
  }

  @Override
  public ILinkPropertyInfo get() {
    return this;
  }
}
