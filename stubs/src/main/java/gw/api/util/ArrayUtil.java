// Stand-in for the platform's array helpers.
package gw.api.util;

public class ArrayUtil {
  /** The array, its elements in reverse order (in place). */
  public static Object[] reverse(Object[] array) {
    for (int i = 0, j = array.length - 1; i < j; i++, j--) {
      Object swap = array[i];
      array[i] = array[j];
      array[j] = swap;
    }
    return array;
  }
}
