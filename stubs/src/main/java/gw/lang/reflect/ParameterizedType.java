// Stand-in for the platform's Gosu type system: a generic type with its type arguments.
package gw.lang.reflect;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ParameterizedType extends JavaType {
  private final IType[] _arguments;

  public ParameterizedType(Class<?> cls, IType[] arguments) {
    super(cls);
    _arguments = arguments;
  }

  @Override
  public String getName() {
    return super.getName() + "<" + Arrays.stream(_arguments).map(IType::getName).collect(Collectors.joining(", ")) + ">";
  }

  /** The type without its type arguments. */
  @Override
  public IType getGenericType() {
    return TypeSystem.get(getBackingClass());
  }
}
