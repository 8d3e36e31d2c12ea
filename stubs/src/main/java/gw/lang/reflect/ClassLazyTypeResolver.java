// Stand-in for the platform's type handles of common Java classes.
package gw.lang.reflect;

public class ClassLazyTypeResolver extends LazyTypeResolver {
  public static final ClassLazyTypeResolver Integer = new ClassLazyTypeResolver(java.lang.Integer.class);
  public static final ClassLazyTypeResolver String = new ClassLazyTypeResolver(java.lang.String.class);
  public static final ClassLazyTypeResolver Object = new ClassLazyTypeResolver(java.lang.Object.class);
  public static final ClassLazyTypeResolver IType = new ClassLazyTypeResolver(gw.lang.reflect.IType.class);

  public ClassLazyTypeResolver(Class<?> cls) {
    super(() -> TypeSystem.get(cls));
  }
}
