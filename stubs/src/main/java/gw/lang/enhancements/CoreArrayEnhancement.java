// Stand-in for the platform's Gosu array enhancement.
package gw.lang.enhancements;

import gw.lang.function.IProcedure1;

public class CoreArrayEnhancement {
  public static <T> void each(T[] array, IProcedure1 block) {
    for (T element : array) {
      block.invoke(element);
    }
  }
}
