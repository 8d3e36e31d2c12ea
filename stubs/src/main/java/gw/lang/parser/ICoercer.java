// Stand-in for the platform's Gosu coercer: turns a value into a value of a type.
package gw.lang.parser;

import gw.lang.reflect.IType;

public interface ICoercer {
  Object coerceValue(IType typeToCoerceTo, Object value);
}
