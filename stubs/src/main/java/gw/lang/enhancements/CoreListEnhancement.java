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

  /** The elements grouped by the block's key, in the order first seen. */
  public static <T, K> java.util.Map<K, List<T>> partition(List<T> list, LazyTypeResolver type, LazyTypeResolver keyType,
                                                          gw.lang.function.IFunction1<K, T> key) {
    java.util.Map<K, List<T>> groups = new java.util.LinkedHashMap<>();
    for (T element : list) {
      groups.computeIfAbsent(key.invoke(element), k -> new ArrayList<>()).add(element);
    }
    return groups;
  }

  /** A new list with the same elements. */
  public static <T> List<T> copy(List<T> list) {
    return new java.util.ArrayList<>(list);
  }
}
