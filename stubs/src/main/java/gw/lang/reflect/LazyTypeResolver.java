// Stand-in for the platform's lazily resolved type handle.
package gw.lang.reflect;

import java.util.function.Supplier;

public class LazyTypeResolver {
  private final Supplier<? extends IType> _resolver;
  private volatile IType _type;

  public LazyTypeResolver(Supplier<? extends IType> resolver) {
    _resolver = resolver;
  }

  public IType get() {
    if (_type == null) {
      _type = _resolver.get();
    }
    return _type;
  }
}
