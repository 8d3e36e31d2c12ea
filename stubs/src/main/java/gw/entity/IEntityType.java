// Stand-in for the platform's entity metadata: the type of an entity.
package gw.entity;

import gw.lang.reflect.IType;

public interface IEntityType extends IType, com.elnovio.commons.entity.type2.IEntityTypeData {
  /** The properties of the entity: its columns, links and arrays. */
  java.util.Iterator<IEntityPropertyInfo> getEntityProperties();

  /** The entity's name, as shown to users. */
  default String getDisplayName() {
    return getRelativeName();
  }
}
