// Stand-in for the platform's entity metadata: a property that links to another entity.
package gw.entity;

import gw.lang.reflect.IType;

public interface ILinkPropertyInfo extends IEntityPropertyInfo {
  IType getFeatureType();

  /** The entity type the link points to; null for a property that holds no entity. */
  default IEntityType getFeatureType_Entity() {
    IType type = getFeatureType();
    return type instanceof IEntityType ? (IEntityType) type : null;
  }
}
