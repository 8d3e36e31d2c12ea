// Stand-in for the platform's Gosu enhancement of arrays in gw.util (the members called).
package gw.util;

import gw.lang.function.IFunction1;

import java.util.LinkedHashMap;
import java.util.Map;

public class ArrayCoreEnhancement {
  /** A map of each element's key to its value, in element order; a null array gives an empty map. */
  public static <T> Map<String, Object> mapToKeyAndValue(T[] array, IFunction1 key, IFunction1 value) {
    Map<String, Object> map = new LinkedHashMap<>();
    if (array != null) {
      for (T element : array) {
        map.put((String) key.invoke(element), value.invoke(element));
      }
    }
    return map;
  }
}
