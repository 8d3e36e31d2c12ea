// Stand-in for the platform's lazy type resolvers of common classes.
package gw.lang.reflect;

public class ClassLazyTypeResolver {
  public static final LazyTypeResolver Object = new LazyTypeResolver(() -> TypeSystem.get(java.lang.Object.class));

  private ClassLazyTypeResolver() {
  }
}
