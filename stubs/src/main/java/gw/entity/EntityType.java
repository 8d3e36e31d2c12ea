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

  /** The entity property infos of the properties the entity class has getters for. */
  @Override
  public ITypeInfo getTypeInfo() {
    ITypeInfo getters = super.getTypeInfo();
    return name -> getters.getProperty(name) == null ? null : new PropertyRef(new EntityTypeRef(getBackingClass()), name);
  }
}
