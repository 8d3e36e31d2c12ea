// Stand-in for the platform's Gosu core enhancement on Iterable (the members called here).
package gw.lang.enhancements;

import gw.lang.function.IProcedure1;

public class CoreIterableEnhancement {
  public static <T> void each(Iterable<T> iterable, IProcedure1 proc) {
    for (T t : iterable) {
      proc.invoke(t);
    }
  }

  public static <T> java.util.Set<T> toSet(Iterable<T> iterable, gw.lang.reflect.LazyTypeResolver elementType) {
    java.util.Set<T> set = new java.util.LinkedHashSet<>();
    iterable.forEach(set::add);
    return set;
  }

  /** The first element the matcher answers true for; null for none. */
  public static <T> T firstWhere(Iterable<T> iterable, gw.lang.function.Function1 matcher) {
    for (T t : iterable) {
      if (Boolean.TRUE.equals(matcher.invoke(t))) {
        return t;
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

  /** The elements the filter answers true for. */
  public static <T> java.util.List<T> where(Iterable<T> iterable, gw.lang.function.Function1 filter) {
    java.util.List<T> matches = new java.util.ArrayList<>();
    for (T t : iterable) {
      if (Boolean.TRUE.equals(filter.invoke(t))) {
        matches.add(t);
      }
    }
    return matches;
  }

  public static <T> int getCount(Iterable<T> iterable, gw.lang.reflect.LazyTypeResolver elementType) {
    int count = 0;
    for (T t : iterable) {
      count++;
    }
    return count;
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
}
