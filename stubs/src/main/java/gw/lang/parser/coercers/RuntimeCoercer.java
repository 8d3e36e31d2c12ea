// Stand-in for the platform's Gosu runtime coercer: a value that already is of the type.
package gw.lang.parser.coercers;

import gw.lang.parser.ICoercer;
import gw.lang.reflect.IType;

public class RuntimeCoercer implements ICoercer {
  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance() {
    return INSTANCE;
  }

  public Object coerceValue(IType type, Object value) {
    if (value != null && !type.getBackingClass().isInstance(value)) {
      throw new ClassCastException(value.getClass().getName() + " cannot be coerced to " + type.getName());
    }
    return value;
  }
}
