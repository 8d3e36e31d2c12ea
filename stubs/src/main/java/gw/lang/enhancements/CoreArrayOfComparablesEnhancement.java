// Stand-in for the platform's Gosu enhancement of arrays of comparables (the members called).
package gw.lang.enhancements;

import java.util.Arrays;

public class CoreArrayOfComparablesEnhancement {
  /** A sorted copy of the array. */
  public static <T> T[] sort(T[] array) {
    T[] copy = Arrays.copyOf(array, array.length);
    Arrays.sort(copy);
    return copy;
  }
}
