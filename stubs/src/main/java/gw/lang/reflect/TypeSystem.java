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
    return TYPES.computeIfAbsent(cls, c -> Bean.class.isAssignableFrom(c) ? new EntityType(c)
        : gw.entity.TypeKeyBase.class.isAssignableFrom(c) ? new gw.entity.TypeListType(c) : new JavaType(c));
  }

  public static IType getByFullName(String name) {
    IType type = getByFullNameIfValid(name);
    if (type == null) {
      throw new IllegalArgumentException("Type not found: " + name);
    }
    return type;
  }

  /** Types are not kept per module here: the module name is not used. */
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

  /** An entity type by its relative name. */
  public static IType getByRelativeName(String name) throws ClassNotFoundException {
    IType type = getByFullNameIfValid("entity." + name);
    if (type == null) {
      throw new ClassNotFoundException(name);
    }
    return type;
  }
}
