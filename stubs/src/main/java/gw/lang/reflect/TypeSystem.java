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
        : gw.entity.TypeKeyBase.class.isAssignableFrom(c) ? new gw.entity.TypeListType(c)
        : gw.lang.reflect.gs.IGosuClassObject.class.isAssignableFrom(c) ? new GosuClassType(c) : new JavaType(c));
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

  /** A type by its relative name: an entity, else a full name or one in the default packages. */
  public static IType getByRelativeName(String name) throws ClassNotFoundException {
    IType type = getByFullNameIfValid("entity." + name);
    // A full name, or a name of the packages a Gosu source uses by default, resolves as well.
    for (String prefix : new String[] {"", "typekey.", "java.lang.", "java.util.", "java.math."}) {
      type = type != null || name == null ? type : getByFullNameIfValid(prefix + name);
    }
    if (type == null) {
      throw new ClassNotFoundException(name);
    }
    return type;
  }

  private static final java.util.concurrent.locks.ReentrantLock GLOBAL_LOCK = new java.util.concurrent.locks.ReentrantLock();

  private static final java.util.Set<ITypeLoaderListener> LISTENERS =
      java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

  /** The lock held while types are loaded or refreshed. */
  public static java.util.concurrent.locks.Lock getGlobalLock() {
    return GLOBAL_LOCK;
  }

  /** The loader of the classes the type system resolves (compiled classes only, here). */
  public static gw.lang.reflect.gs.IGosuClassLoader getGosuClassLoader() {
    return TypeSystem.class::getClassLoader;
  }

  /** Adds a listener told of refreshes; it is held weakly, so the caller keeps it. */
  public static synchronized void addTypeLoaderListenerAsWeakRef(ITypeLoaderListener listener) {
    LISTENERS.add(listener);
  }

  /** Tells the listeners that all types were refreshed. */
  public static void refresh() {
    java.util.List<ITypeLoaderListener> listeners;
    synchronized (TypeSystem.class) {
      listeners = new java.util.ArrayList<>(LISTENERS);
    }
    listeners.forEach(ITypeLoaderListener::refreshed);
  }

  /** The subtypes of the type among the types resolved so far (classes only, not the type itself). */
  public static java.util.List<IType> getLoadedSubtypes(IType type) {
    java.util.List<IType> subtypes = new java.util.ArrayList<>();
    for (IType candidate : TYPES.values()) {
      Class<?> c = candidate.getBackingClass();
      if (c != type.getBackingClass() && type.getBackingClass().isAssignableFrom(c) && !c.isInterface()
          && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
        subtypes.add(candidate);
      }
    }
    return subtypes;
  }

  /** The type of the object's class; the type of Object for null. */
  public static IType getFromObject(Object object) {
    return get(object == null ? Object.class : object.getClass());
  }
}
