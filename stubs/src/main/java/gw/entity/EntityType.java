// Stand-in for the platform's entity metadata: the entity type of a bean class. Its declared
// properties are the class's generated X_PROP handles; a property's type is its getter's.
package gw.entity;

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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.jar.JarEntry;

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

  /**
   * The X_PROP and X_DYNPROP handles of the entity class, its supertypes and its interfaces, one per
   * name; a property whose getter returns an array is an array property, and one declared without a
   * type has its getter's.
   */
  @Override
  public java.util.Iterator<IEntityPropertyInfo> getEntityProperties() {
    java.util.Map<String, IEntityPropertyInfo> properties = new java.util.LinkedHashMap<>();
    java.util.Deque<Class<?>> classes = new java.util.ArrayDeque<>(java.util.List.of(getBackingClass()));
    while (!classes.isEmpty()) {
      Class<?> cls = classes.pop();
      for (Field field : cls.getDeclaredFields()) {
        try {
          boolean declared = PropertyRef.class.isAssignableFrom(field.getType());
          if (declared || field.getType() == com.elnovio.pl.persistence.core.DynPropertyRef.class) {
            PropertyRef ref = declared ? (PropertyRef) field.get(null)
                : (PropertyRef) ((com.elnovio.pl.persistence.core.DynPropertyRef) field.get(null)).get(this);
            properties.putIfAbsent(ref.getName(), property(ref));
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
    Class<?> type = propertyClass(ref.getName());
    if (type.isArray()) {
      return new com.elnovio.pl.persistence.core.ArrayPropertyRef(new EntityTypeRef(getBackingClass()), ref.getName(), type.getComponentType());
    }
    // A property without a getter (read by name only), or declared with its type, stays as declared.
    return type == Object.class || ref.getFeatureType().getBackingClass() != Object.class ? ref : ref.withFeatureType(type);
  }


  private List<IEntityPropertyInfo> declaredProperties() {
    List<IEntityPropertyInfo> props = new ArrayList<>();
    getEntityProperties().forEachRemaining(props::add);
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
  public IEntityType getEntityType() {
    return this;
  }

  @Override
  public boolean isEffDated() {
    return entity.EffDated.class.isAssignableFrom(getBackingClass());
  }

  @Override
  public EntityNode getMetadataNode() {
    return new EntityNode(getBackingClass());
  }

  @Override
  public Collection<IEntityType> getAllSubtypes() {
    List<IEntityType> subtypes = new ArrayList<>();
    for (Class<?> entity : entityClasses()) {
      if (entity != getBackingClass() && getBackingClass().isAssignableFrom(entity)) {
        subtypes.add((IEntityType) TypeSystem.get(entity));
      }
    }
    return subtypes;
  }

  /** The generated entity classes: the classes of the entity package. */
  public static List<Class<?>> entityClasses() {
    List<String> names = new ArrayList<>();
    try {
      Enumeration<URL> roots = EntityType.class.getClassLoader().getResources("entity");
      while (roots.hasMoreElements()) {
        URL url = roots.nextElement();
        if (url.getProtocol().equals("jar")) {
          Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
          while (entries.hasMoreElements()) {
            String entry = entries.nextElement().getName();
            if (entry.matches("entity/[^/$]+\\.class")) {
              names.add(entry.substring(7, entry.length() - 6));
            }
          }
        } else {
          String[] files = new File(url.toURI()).list();
          for (String file : files == null ? new String[0] : files) {
            if (file.endsWith(".class") && !file.contains("$")) {
              names.add(file.substring(0, file.length() - 6));
            }
          }
        }
      }
    } catch (IOException | java.net.URISyntaxException e) {
      throw new IllegalStateException(e);
    }
    List<Class<?>> classes = new ArrayList<>();
    for (String name : names) {
      try {
        Class<?> cls = Class.forName("entity." + name, false, EntityType.class.getClassLoader());
        if (Bean.class.isAssignableFrom(cls) && !classes.contains(cls)) {
          classes.add(cls);
        }
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    return classes;
  }

  /** An array property, read through its getter. */
  private static final class ArrayPropertyInfo implements IArrayPropertyInfo {
    private final IEntityType _owner;
    private final String _name;
    private final Method _getter;

    ArrayPropertyInfo(IEntityType owner, String name, Method getter) {
      _owner = owner;
      _name = name;
      _getter = getter;
    }

    @Override
    public String getName() {
      return _name;
    }

    @Override
    public IEntityType getOwnersType() {
      return _owner;
    }

    @Override
    public gw.lang.reflect.IType getFeatureType() {
      return TypeSystem.get(_getter.getReturnType());
    }

    @Override
    public gw.lang.reflect.IPropertyAccessor getAccessor() {
      return bean -> {
        try {
          return _getter.invoke(bean);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      };
    }
  }
}
