// Stand-in for the platform's type resolver of a fixed Java class.
package gw.lang.reflect;

public class ClassLazyTypeResolver extends LazyTypeResolver {
  public static final ClassLazyTypeResolver Object = new ClassLazyTypeResolver(java.lang.Object.class);

  public ClassLazyTypeResolver(Class<?> cls) {
    super(() -> TypeSystem.get(cls));
  }
}
