// Stand-in for the platform's Gosu core enhancement on Iterable (the members called here).
package gw.lang.enhancements;

import gw.lang.function.IProcedure1;

public class CoreIterableEnhancement {
  public static <T> void each(Iterable<T> iterable, IProcedure1 proc) {
    for (T t : iterable) {
      proc.invoke(t);
    }
  }
}
