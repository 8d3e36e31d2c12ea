// Stand-in for the platform's type handle resolved by name when first used.
package gw.lang.reflect;

public class SimpleTypeLazyTypeResolver extends LazyTypeResolver {
  public SimpleTypeLazyTypeResolver(String name, String module) {
    super(() -> TypeSystem.getByFullName(name, module));
  }
}
