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

  /**
   * The X_PROP and X_DYNPROP handles of the entity class, its supertypes and its interfaces, one per
   * name; a property whose getter returns an array is an array property.
   */
  @Override
  public java.util.Iterator<IEntityPropertyInfo> getEntityProperties() {
    java.util.Map<String, IEntityPropertyInfo> properties = new java.util.LinkedHashMap<>();
    java.util.Deque<Class<?>> classes = new java.util.ArrayDeque<>(java.util.List.of(getBackingClass()));
    while (!classes.isEmpty()) {
      Class<?> cls = classes.pop();
      for (java.lang.reflect.Field field : cls.getDeclaredFields()) {
        try {
          if (field.getType() == PropertyRef.class || field.getType() == com.elnovio.pl.persistence.core.DynPropertyRef.class) {
            String name = field.getType() == PropertyRef.class ? ((PropertyRef) field.get(null)).getName()
                : ((com.elnovio.pl.persistence.core.DynPropertyRef) field.get(null)).get(this).getName();
            properties.putIfAbsent(name, property(field.getType() == PropertyRef.class ? (PropertyRef) field.get(null)
                : (PropertyRef) ((com.elnovio.pl.persistence.core.DynPropertyRef) field.get(null)).get(this)));
          }
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
      if (cls.getSuperclass() != null) {
        classes.add(cls.getSuperclass());
      }
      classes.addAll(java.util.List.of(cls.getInterfaces()));
    }
    return properties.values().iterator();
  }

  private IEntityPropertyInfo property(PropertyRef ref) {
    try {
      Class<?> type = getBackingClass().getMethod("get" + ref.getName()).getReturnType();
      if (type.isArray()) {
        return new com.elnovio.pl.persistence.core.ArrayPropertyRef(new EntityTypeRef(getBackingClass()), ref.getName(), type.getComponentType());
      }
    } catch (NoSuchMethodException e) {
      // no getter: a column only read by name
    }
    return ref;
  }

  /** The entity property infos of the properties the entity class has getters for. */
  @Override
  public ITypeInfo getTypeInfo() {
    ITypeInfo getters = super.getTypeInfo();
    return name -> getters.getProperty(name) == null ? null : new PropertyRef(new EntityTypeRef(getBackingClass()), name);
  }
}
