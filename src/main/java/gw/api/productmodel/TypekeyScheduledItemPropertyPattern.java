package gw.api.productmodel;

import gw.entity.ITypeList;

/**
 * A property of a schedule's items whose values are typekeys of one typelist.
 */
public interface TypekeyScheduledItemPropertyPattern {
  ITypeList getTypelist();
}
