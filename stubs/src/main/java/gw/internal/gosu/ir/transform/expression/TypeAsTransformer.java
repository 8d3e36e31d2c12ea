// Stand-in for the platform's Gosu "as" conversion at run time: a value already of the type (or
// null) stays as it is; any other goes through the coercer.
package gw.internal.gosu.ir.transform.expression;

import gw.lang.parser.ICoercer;
import gw.lang.reflect.IType;

public class TypeAsTransformer {
  private TypeAsTransformer() {
  }

  public static Object coerceValue(Object value, IType type, ICoercer coercer) {
    if (value == null || type.getBackingClass().isInstance(value)) {
      return value;
    }
    return coercer.coerceValue(type, value);
  }
}
