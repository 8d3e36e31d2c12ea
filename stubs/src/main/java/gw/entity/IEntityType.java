// Stand-in for the platform's entity metadata: the type of an entity.
package gw.entity;

import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;

import java.util.Iterator;

public interface IEntityType extends IType {
  ITypeInfo getTypeInfo();

  /** The properties the entity declares (its generated X_PROP handles), with its supertypes'. */
  Iterator<IEntityPropertyInfo> getEntityProperties();
}
