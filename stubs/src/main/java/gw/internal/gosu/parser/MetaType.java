// Stand-in for the platform's Gosu meta type (the type of a type). The stand-in keeps no type
// arguments, so the meta type of any type is the type of types.
package gw.internal.gosu.parser;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class MetaType {
  public static IType get(IType type) {
    return TypeSystem.get(IType.class);
  }
}
