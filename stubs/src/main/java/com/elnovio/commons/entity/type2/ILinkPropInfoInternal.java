// Stand-in for the platform's internal side of a link property: whether it links effective-dated beans.
package com.elnovio.commons.entity.type2;

public interface ILinkPropInfoInternal extends IEntityPropInfoInternal {
  boolean isEffDated();
}
