// Stand-in for the platform's entity metadata: the entity type of a bean class.
package gw.entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;

import gw.lang.reflect.ITypeInfo;
import gw.lang.reflect.JavaType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.jar.JarEntry;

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

  /**
   * A property for each public getter: a link when it returns an entity, an array when it returns
   * an array of entities, a column otherwise.
   */
  @Override
  public Iterator<IEntityPropertyInfo> getEntityProperties() {
    TreeMap<String, IEntityPropertyInfo> properties = new TreeMap<>();
    for (Method method : getBackingClass().getMethods()) {
      String name = method.getName().startsWith("get") ? method.getName().substring(3)
          : method.getName().startsWith("is") ? method.getName().substring(2) : "";
      if (name.isEmpty() || method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
          || method.getDeclaringClass() == Object.class || method.getName().equals("getIntrinsicType")) {
        continue;
      }
      Class<?> returned = method.getReturnType();
      if (returned.isArray() && Bean.class.isAssignableFrom(returned.getComponentType())) {
        properties.put(name, new ArrayPropertyInfo(this, name, method));
      } else if (!properties.containsKey(name)) {
        properties.put(name, new PropertyRef(new EntityTypeRef(getBackingClass()), name, returned));
      }
    }
    return properties.values().iterator();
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
