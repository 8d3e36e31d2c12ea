// Stand-in for the platform's Gosu runtime: the "as" coercion of a value to a type.
package gw.internal.gosu.ir.transform.expression;

import gw.lang.parser.ICoercer;
import gw.lang.reflect.IType;
import gw.lang.parser.coercers.RuntimeCoercer;

public class TypeAsTransformer {
  /** The value itself when it is of the type; no other coercion is known here. */
  public static Object coerceValue(Object value, IType type, ICoercer coercer) {
    if (value == null || type.getBackingClass().isInstance(value)) {
      return value;
    }
    throw new ClassCastException(value.getClass().getName() + " cannot be coerced to " + type.getName());
  }

  public static boolean convertToPrimitiveFromBoxOrString_boolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
  }

  private TypeAsTransformer() {
  }

  public static int convertToPrimitiveFromBoxOrString_int(Object value) {
    return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value).trim());
  }
}
