// Stand-in for the platform's Gosu runtime helpers.
package gw.internal.gosu.runtime;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class GosuRuntimeMethods {
  public static IType getType(Object obj) {
    return obj == null ? null : TypeSystem.get(obj.getClass());
  }

  public static IType typeof(Object obj) {
    return getType(obj);
  }
}
