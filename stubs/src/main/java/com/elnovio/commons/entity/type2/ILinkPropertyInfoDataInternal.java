// Stand-in for the platform's internal data of a link property: whether it links effective-dated beans.
package com.elnovio.commons.entity.type2;

public interface ILinkPropertyInfoDataInternal {
  boolean isEffDated();
}
