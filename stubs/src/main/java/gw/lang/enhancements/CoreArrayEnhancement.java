// Stand-in for the platform's Gosu array enhancement: an array cast to an array of another
// component type (its elements must be of that type).
package gw.lang.enhancements;

import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;

public class CoreArrayEnhancement {
  private CoreArrayEnhancement() {
  }

  public static Object[] cast(Object[] array, LazyTypeResolver fromType, LazyTypeResolver toType, IType componentType) {
    Object[] cast = (Object[]) Array.newInstance(componentType.getBackingClass(), array.length);
    System.arraycopy(array, 0, cast, 0, array.length);
    return cast;
  }
}
