// Stand-in for the platform's lazy resolver of a type named by its full name (and module).
package gw.lang.reflect;

public class SimpleTypeLazyTypeResolver extends LazyTypeResolver {
  public SimpleTypeLazyTypeResolver(String typeName, String module) {
    super(() -> TypeSystem.getByFullName(typeName, module));
  }
}
