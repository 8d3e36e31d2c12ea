// Stand-in for the platform's Gosu enhancement of lists (the members called).
package gw.lang.enhancements;

import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;

import java.util.ArrayList;
import java.util.List;

public class CoreListEnhancement {
  /** A copy of the list typed as the element type; an element not of that type fails. */
  public static <T, R> List<R> cast(List<T> list, LazyTypeResolver from, LazyTypeResolver to, IType type) {
    List<R> result = new ArrayList<>(list.size());
    for (T element : list) {
      result.add((R) type.getBackingClass().cast(element));
    }
    return result;
  }
}
