// Stand-in for the platform's entity metadata: the type of an entity.
package gw.entity;

import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;

import java.util.Iterator;

public interface IEntityType extends IType, com.elnovio.commons.entity.type2.IEntityTypeData {
  ITypeInfo getTypeInfo();

  /** The properties the entity declares (its generated X_PROP handles), with its supertypes'. */
  Iterator<IEntityPropertyInfo> getEntityProperties();

  /** The entity's name, as shown to users. */
  default String getDisplayName() {
    return getRelativeName();
  }
}
