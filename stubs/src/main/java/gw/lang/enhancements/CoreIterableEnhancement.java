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
}
