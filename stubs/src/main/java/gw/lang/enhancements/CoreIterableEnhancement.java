// Stand-in for the platform's Gosu core enhancement on Iterable (the members called here).
package gw.lang.enhancements;

import gw.lang.function.IProcedure1;

public class CoreIterableEnhancement {
  public static <T> void each(Iterable<T> iterable, IProcedure1 proc) {
    for (T t : iterable) {
      proc.invoke(t);
    }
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
