// Stand-in for the platform's Gosu core enhancement on Iterable (the members called here).
package gw.lang.enhancements;

import gw.lang.function.IProcedure1;

public class CoreIterableEnhancement {
  public static <T> void each(Iterable<T> iterable, IProcedure1 proc) {
    for (T t : iterable) {
      proc.invoke(t);
    }
  }

  /** The elements in a set, in iteration order. */
  public static <T> java.util.Set<T> toSet(Iterable<T> iterable, gw.lang.reflect.LazyTypeResolver typeParam) {
    java.util.Set<T> set = new java.util.LinkedHashSet<>();
    for (T t : iterable) {
      set.add(t);
    }
    return set;
  }
}
