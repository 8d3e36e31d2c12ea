// Stand-in for the platform's Gosu value coercer.
package gw.lang.parser;

import gw.lang.reflect.IType;

public interface ICoercer {


  Object coerceValue(IType typeToCoerceTo, Object value);
}
