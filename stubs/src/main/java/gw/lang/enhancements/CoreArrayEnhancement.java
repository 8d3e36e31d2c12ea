// Stand-in for the platform's Gosu enhancement of arrays (the members called).
package gw.lang.enhancements;

import gw.lang.function.IFunction1;
import gw.lang.reflect.LazyTypeResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CoreArrayEnhancement {
  /** The elements' strings, separated by the delimiter. */
  public static String join(Object[] array, String delimiter) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < array.length; i++) {
      text.append(i == 0 ? "" : delimiter).append(array[i]);
    }
    return text.toString();
  }

  /**
   * The elements in the order of their keys (stable; null keys first), by the comparator when one
   * is given, else by the keys' own order.
   */
  public static <T, K> List<T> orderBy(T[] array, LazyTypeResolver type, LazyTypeResolver keyType, IFunction1 key,
                                       Comparator<K> comparator) {
    Comparator<K> byKey = comparator != null ? comparator : (Comparator<K>) Comparator.naturalOrder();
    List<T> result = new ArrayList<>(Arrays.asList(array));
    result.sort(Comparator.comparing(e -> (K) key.invoke(e), Comparator.nullsFirst(byKey)));
    return result;
  }
}
