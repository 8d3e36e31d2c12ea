// Stand-in for the platform's Gosu type system: resolves a name to the Java class of that name.
// Gosu source is not compiled here, so a name with no compiled class does not resolve.
package gw.lang.reflect;

import gw.entity.EntityType;
import gw.pl.persistence.core.Bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypeSystem {
  private static final Map<Class<?>, IType> TYPES = new ConcurrentHashMap<>();

  public static IType get(Class<?> cls) {
    return TYPES.computeIfAbsent(cls, c -> Bean.class.isAssignableFrom(c) ? new EntityType(c) : new JavaType(c));
  }

  public static IType getByFullName(String name) {
    IType type = getByFullNameIfValid(name);
    if (type == null) {
      throw new IllegalArgumentException("Type not found: " + name);
    }
    return type;
  }

  /** The type of the name; one module here, so the module name does not change the answer. */
  public static IType getByFullName(String name, String module) {
    return getByFullName(name);
  }

  public static IType getByFullNameIfValid(String name) {
    try {
      return get(Class.forName(name, true, TypeSystem.class.getClassLoader()));
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }
}
