// Stand-in for the platform's Gosu core enhancement on Iterable (the members called here).
package gw.lang.enhancements;

import gw.lang.function.IProcedure1;
import gw.lang.reflect.LazyTypeResolver;

public class CoreIterableEnhancement {
  public static <T> void each(Iterable<T> iterable, IProcedure1 proc) {
    for (T t : iterable) {
      proc.invoke(t);
    }
  }

  public static <T> int getCount(Iterable<T> iterable, LazyTypeResolver type) {
    int count = 0;
    for (T ignored : iterable) {
      count++;
    }
    return count;
  }

  public static <T> boolean isHasElements(Iterable<T> iterable, LazyTypeResolver type) {
    return iterable.iterator().hasNext();
  }

  /** The first element, or null for none. */
  public static <T> T first(Iterable<T> iterable, LazyTypeResolver type) {
    java.util.Iterator<T> elements = iterable.iterator();
    return elements.hasNext() ? elements.next() : null;
  }

  /** The elements, in an array of the resolved type. */
  public static <T> T[] toTypedArray(Iterable<T> iterable, LazyTypeResolver type) {
    java.util.List<T> list = toList(iterable, type);
    return list.toArray((T[]) java.lang.reflect.Array.newInstance(type.get().getBackingClass(), list.size()));
  }

  public static <T> java.util.List<T> toList(Iterable<T> iterable, LazyTypeResolver type) {
    java.util.List<T> list = new java.util.ArrayList<>();
    iterable.forEach(list::add);
    return list;
  }

  public static <T> java.util.Set<T> toSet(Iterable<T> iterable, LazyTypeResolver type) {
    java.util.Set<T> set = new java.util.LinkedHashSet<>();
    iterable.forEach(set::add);
    return set;
  }

  /** The elements for which the block is true. */
  public static <T> java.util.List<T> where(Iterable<T> iterable, gw.lang.function.IFunction1 cond) {
    java.util.List<T> matching = new java.util.ArrayList<>();
    for (T element : iterable) {
      if (Boolean.TRUE.equals(cond.invoke(element))) {
        matching.add(element);
      }
    }
    return matching;
  }

  /** Removes from the list the elements for which the block is true. */
  public static <T> void removeWhere(java.util.List<T> list, gw.lang.function.IFunction1 cond) {
    list.removeIf(element -> Boolean.TRUE.equals(cond.invoke(element)));
  }

  public static <T> void eachWithIndex(Iterable<T> iterable, gw.lang.function.Procedure2 block) {
    if (iterable != null) {
      int i = 0;
      for (T element : iterable) {
        block.invoke(element, i++);
      }
    }
  }

  /** The first element for which the block is true, or null. */
  public static <T> T firstWhere(Iterable<T> iterable, gw.lang.function.IFunction1 cond) {
    if (iterable != null) {
      for (T element : iterable) {
        if (Boolean.TRUE.equals(cond.invoke(element))) {
          return element;
        }
      }
    }
    return null;
  }

  /** The elements that are of the type. */
  public static java.util.List whereTypeIs(Iterable<?> iterable, gw.lang.reflect.LazyTypeResolver elementType,
      gw.lang.reflect.LazyTypeResolver resultType, gw.lang.reflect.IType type) {
    java.util.List<Object> matches = new java.util.ArrayList<>();
    for (Object element : iterable) {
      if (type.getBackingClass().isInstance(element)) {
        matches.add(element);
      }
    }
    return matches;
  }

  /** The one element; none or more than one throws. */
  public static <T> T single(Iterable<T> iterable) {
    java.util.Iterator<T> elements = iterable.iterator();
    if (!elements.hasNext()) {
      throw new IllegalStateException("No element");
    }
    T element = elements.next();
    if (elements.hasNext()) {
      throw new IllegalStateException("More than one element");
    }
    return element;
  }

  /** The one element for which the block is true; any other count fails. */
  public static <T> T singleWhere(Iterable<T> iterable, gw.lang.function.IFunction1 cond) {
    return single(where(iterable, cond));
  }

  /** The block's result for each element, in order. */
  public static <T> java.util.List<Object> map(Iterable<T> iterable, gw.lang.function.IFunction1 mapper) {
    java.util.List<Object> result = new java.util.ArrayList<>();
    iterable.forEach(element -> result.add(mapper.invoke(element)));
    return result;
  }

  public static <T> String join(Iterable<T> iterable, String delimiter) {
    StringBuilder text = new StringBuilder();
    for (T element : iterable) {
      text.append(text.length() == 0 ? "" : delimiter).append(element);
    }
    return text.toString();
  }

  /** The elements of both, in order. */
  public static <T> java.util.List<T> concat(Iterable<T> iterable, LazyTypeResolver type, Iterable<? extends T> other) {
    java.util.List<T> list = toList(iterable, type);
    other.forEach(list::add);
    return list;
  }

  public static <T> boolean hasMatch(Iterable<T> iterable, gw.lang.function.IFunction1 cond) {
    return firstWhere(iterable, cond) != null;
  }

  /** The elements not in the other collection. */
  public static <T> java.util.Set<T> subtract(Iterable<T> iterable, LazyTypeResolver type, Iterable<?> other) {
    java.util.Set<T> set = toSet(iterable, type);
    other.forEach(set::remove);
    return set;
  }

  /** The last element, or null for none. */
  public static <T> T last(java.util.List<T> list, LazyTypeResolver type) {
    return list.isEmpty() ? null : list.get(list.size() - 1);
  }
}
