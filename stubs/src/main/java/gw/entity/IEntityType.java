// Stand-in for the platform's entity metadata: the type of an entity.
package gw.entity;

import gw.lang.reflect.IType;

public interface IEntityType extends IType {
  /** All properties of the entity type: its columns, links and arrays. */
  java.util.Iterator<IEntityPropertyInfo> getEntityProperties();
}
