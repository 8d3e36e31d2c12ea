// Stand-in for the platform's entity metadata: the entity type of a bean class.
package gw.entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;

import gw.lang.reflect.ITypeInfo;
import gw.lang.reflect.JavaType;

public class EntityType extends JavaType implements IEntityType {
  public EntityType(Class<?> cls) {
    super(cls);
  }

  /** Property infos by name; the store keeps values by name, so any name is a property. */
  @Override
  public ITypeInfo getTypeInfo() {
    return name -> new PropertyRef(new EntityTypeRef(getBackingClass()), name.toString());
  }
}
