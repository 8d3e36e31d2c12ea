// Stand-in for the Gosu runtime coercer: a value converts to a type only when it already is one.
package gw.lang.parser.coercers;

import gw.lang.reflect.IType;

public class RuntimeCoercer {
  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance() {
    return INSTANCE;
  }

  public Object coerceValue(IType type, Object value) {
    if (value == null || type.getBackingClass().isInstance(value)) {
      return value;
    }
    throw new ClassCastException(value.getClass().getName() + " cannot be coerced to " + type.getName());
  }
}
