// Stand-in for the platform's type utility.
package gw.api.util;

import gw.lang.reflect.IType;

public class TypeUtil {
  public static boolean isNominallyOrStructurallyAssignable(IType to, IType from) {
    return to.isAssignableFrom(from);
  }
}
