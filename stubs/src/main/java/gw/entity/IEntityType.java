// Stand-in for the platform's entity metadata: the type of an entity.
package gw.entity;

import gw.lang.reflect.IType;

public interface IEntityType extends IType {
  /** The entity's name, as shown to users. */
  default String getDisplayName() {
    return getRelativeName();
  }
}
