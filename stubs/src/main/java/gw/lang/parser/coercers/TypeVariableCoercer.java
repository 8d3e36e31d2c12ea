// Stand-in for the platform's Gosu coercer to a type variable's type: the value must already be one.
package gw.lang.parser.coercers;

import gw.lang.parser.ICoercer;
import gw.lang.reflect.IType;

public class TypeVariableCoercer implements ICoercer {
  private static final TypeVariableCoercer INSTANCE = new TypeVariableCoercer();

  public static TypeVariableCoercer instance() {
    return INSTANCE;
  }

  @Override
  public Object coerceValue(IType typeToCoerceTo, Object value) {
    return typeToCoerceTo.getBackingClass().cast(value);
  }
}
