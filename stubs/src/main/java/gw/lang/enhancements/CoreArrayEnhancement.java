// Stand-in for the platform's Gosu enhancement of arrays (the members called).
package gw.lang.enhancements;

import gw.lang.function.IFunction1;
import gw.lang.function.IProcedure1;
import gw.lang.function.Procedure2;
import gw.lang.reflect.LazyTypeResolver;
import gw.util.IOrderedList;
import gw.util.OrderedList;

import java.lang.reflect.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Set;
import gw.lang.reflect.IType;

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
  public static <T, K> IOrderedList<T> orderBy(T[] array, LazyTypeResolver type, LazyTypeResolver keyType, IFunction1 key,
                                       Comparator<K> comparator) {
    Comparator<K> byKey = comparator != null ? comparator : (Comparator<K>) Comparator.naturalOrder();
    List<T> result = new ArrayList<>(Arrays.asList(array));
    result.sort(Comparator.comparing(e -> (K) key.invoke(e), Comparator.nullsFirst(byKey)));
    return new OrderedList<>(result);
  }

  /** The elements of both arrays, in an array of the first one's type. */
  public static <T> T[] concat(T[] array, LazyTypeResolver type, T[] other) {
    T[] result = Arrays.copyOf(array, array.length + other.length);
    System.arraycopy(other, 0, result, array.length, other.length);
    return result;
  }

  /** The first element for which the block is true, or null. */
  public static <T> T firstWhere(T[] array, IFunction1 cond) {
    for (T element : array == null ? (T[]) new Object[0] : array) {
      if (Boolean.TRUE.equals(cond.invoke(element))) {
        return element;
      }
    }
    return null;
  }

  /** The one element; an array of any other size fails. */
  public static <T> T single(T[] array) {
    if (array == null || array.length != 1) {
      throw new IllegalStateException("Expected exactly one element, found " + (array == null ? 0 : array.length));
    }
    return array[0];
  }

  public static <T> T singleWhere(T[] array, IFunction1 cond) {
    T[] matching = where(array, null, cond);
    return single(matching);
  }

  /** The elements for which the block is true, in an array of the same type. */
  public static <T> T[] where(T[] array, LazyTypeResolver type, IFunction1 cond) {
    List<T> matching = new ArrayList<>();
    for (T element : array) {
      if (Boolean.TRUE.equals(cond.invoke(element))) {
        matching.add(element);
      }
    }
    return matching.toArray((T[]) Array.newInstance(array.getClass().getComponentType(), matching.size()));
  }

  public static <T> List<T> toList(T[] array) {
    return new ArrayList<>(Arrays.asList(array));
  }

  public static <T> boolean contains(T[] array, Object element) {
    return Arrays.asList(array).contains(element);
  }

  public static <T> void each(T[] array, IProcedure1 block) {
    if (array != null) {
      for (T element : array) {
        block.invoke(element);
      }
    }
  }

  public static <T> void eachWithIndex(T[] array, Procedure2 block) {
    if (array != null) {
      for (int i = 0; i < array.length; i++) {
        block.invoke(array[i], i);
      }
    }
  }

  public static <T> int getCount(T[] array) {
    return array.length;
  }

  /** The first element, or null for none. */
  public static <T> T first(T[] array, LazyTypeResolver type) {
    return array.length == 0 ? null : array[0];
  }

  public static <T> Set<T> toSet(T[] array, gw.lang.reflect.LazyTypeResolver elementType) {
    return new LinkedHashSet<>(Arrays.asList(array));
  }

  private CoreArrayEnhancement() {
  }

  public static Object[] cast(Object[] array, LazyTypeResolver fromType, LazyTypeResolver toType, IType componentType) {
    Object[] cast = (Object[]) Array.newInstance(componentType.getBackingClass(), array.length);
    System.arraycopy(array, 0, cast, 0, array.length);
    return cast;
  }

  /** The block's result for each element, in an array of the result type. */
  public static <T> Object map(T[] array, LazyTypeResolver type, LazyTypeResolver resultType, IFunction1 mapper) {
    Object result = Array.newInstance(resultType.get().getBackingClass(), array.length);
    for (int i = 0; i < array.length; i++) {
      Array.set(result, i, mapper.invoke(array[i]));
    }
    return result;
  }

  /** True when the block is true for some element; an empty or null array has no match. */
  public static <T> Boolean hasMatch(T[] array, LazyTypeResolver type, IFunction1 cond) {
    if (array != null) {
      for (T element : array) {
        if (Boolean.TRUE.equals(cond.invoke(element))) {
          return true;
        }
      }
    }
    return false;
  }

  public static <T> boolean isIsEmpty(T[] array) {
    return array.length == 0;
  }

  /** The elements by their keys; two elements with one key fail. */
  public static <T, K> java.util.Map<K, T> partitionUniquely(T[] array, IFunction1 key) {
    java.util.Map<K, T> map = new java.util.LinkedHashMap<>();
    for (T element : array) {
      if (map.put((K) key.invoke(element), element) != null) {
        throw new IllegalStateException("Two elements have the key " + key.invoke(element));
      }
    }
    return map;
  }

  /** A copy sorted by the elements' keys (by the comparator when one is given; nulls first). */
  public static <T> T[] sortBy(T[] array, IFunction1 key, Comparator comparator) {
    T[] copy = Arrays.copyOf(array, array.length);
    Comparator byKey = comparator != null ? comparator : Comparator.naturalOrder();
    Arrays.sort(copy, Comparator.comparing(e -> (Comparable) key.invoke(e), Comparator.nullsFirst(byKey)));
    return copy;
  }

  /** The elements not in the other array. */
  public static <T> java.util.Set<T> subtract(T[] array, LazyTypeResolver type, T[] other) {
    java.util.Set<T> set = new java.util.LinkedHashSet<>(Arrays.asList(array));
    set.removeAll(Arrays.asList(other));
    return set;
  }
}
