// Stand-in for the Gosu runtime's "as" operator: the value through the coercer to the type.
package gw.internal.gosu.ir.transform.expression;

import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;

public class TypeAsTransformer {
  public static Object coerceValue(Object value, IType type, RuntimeCoercer coercer) {
    return coercer.coerceValue(type, value);
  }
}
