// Stand-in for the platform's entity metadata: a property that links to another entity.
package gw.entity;

import gw.lang.reflect.IType;

public interface ILinkPropertyInfo extends IEntityPropertyInfo {
  IType getFeatureType();
}
