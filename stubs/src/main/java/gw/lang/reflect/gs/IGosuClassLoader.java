// Stand-in for the platform's Gosu class loader: the loader of the classes the type system
// resolves (this stand-in compiles no Gosu source, so it loads compiled classes only).
package gw.lang.reflect.gs;

public interface IGosuClassLoader {
  ClassLoader getActualLoader();

  /** The class of the name, loaded and initialized; a name with no class fails unchecked. */
  default Class<?> loadClass(String name) {
    try {
      return Class.forName(name, true, getActualLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
