// Stand-in for the platform's entity metadata: the entity type of a bean class. Its declared
// properties are the class's generated X_PROP handles; a property's type is its getter's.
package gw.entity;

import com.elnovio.commons.entity.type2.EntityPropInfoInternal;
import com.elnovio.commons.entity.type2.IEntityTypeInternal;
import com.elnovio.commons.metadata.schema.dm2.EntityNode;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;

import gw.lang.reflect.IConstructorInfo;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;
import gw.lang.reflect.JavaType;
import gw.lang.reflect.JavaTypeInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityType extends JavaType implements IEntityType, IEntityTypeInternal {
  public EntityType(Class<?> cls) {
    super(cls);
  }

  /** Property infos by name: the declared properties, and any other property with a getter. */
  @Override
  public ITypeInfo getTypeInfo() {
    return new ITypeInfo() {
      @Override
      public IPropertyInfo getProperty(CharSequence name) {
        for (IEntityPropertyInfo prop : declaredProperties()) {
          if (prop.getName().contentEquals(name)) {
            return prop;
          }
        }
        // Any other name with a getter is a property of the bean, read by name.
        return new JavaTypeInfo(getBackingClass()).getProperty(name) == null ? null
            : new PropertyRef(new EntityTypeRef(getBackingClass()), name.toString());
      }

      @Override
      public List<? extends IPropertyInfo> getProperties() {
        return declaredProperties();
      }

      @Override
      public IConstructorInfo getConstructor(IType... params) {
        return new JavaTypeInfo(getBackingClass()).getConstructor(params);
      }
    };
  }

  @Override
  public Iterator<IEntityPropertyInfo> getEntityProperties() {
    return declaredProperties().iterator();
  }

  private List<IEntityPropertyInfo> declaredProperties() {
    List<IEntityPropertyInfo> props = new ArrayList<>();
    for (Field field : getBackingClass().getFields()) {
      if (Modifier.isStatic(field.getModifiers()) && PropertyRef.class.isAssignableFrom(field.getType())) {
        try {
          String name = ((PropertyRef) field.get(null)).getName();
          props.add(EntityPropInfoInternal.of(this, name, propertyClass(name)));
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return props;
  }

  /** The type of a property: its getter's return type (Object for one without a getter). */
  public Class<?> propertyClass(String name) {
    for (String prefix : new String[] {"get", "is"}) {
      try {
        return getBackingClass().getMethod(prefix + name).getReturnType();
      } catch (NoSuchMethodException e) {
        // try the next prefix
      }
    }
    return "ID".equals(name) ? gw.pl.persistence.core.Key.class : Object.class;
  }

  @Override
  public EntityNode getMetadataNode() {
    return new EntityNode(getBackingClass());
  }
}
