// Stand-in for the platform's entity metadata: the entity type of a bean class.
package gw.entity;

import gw.lang.reflect.JavaType;

public class EntityType extends JavaType implements IEntityType {
  public EntityType(Class<?> cls) {
    super(cls);
  }
}
