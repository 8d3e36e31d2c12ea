// Stand-in for the platform's Gosu enhancement of arrays (the members called).
package gw.lang.enhancements;

public class CoreArrayEnhancement {
  /** The elements' strings, separated by the delimiter. */
  public static String join(Object[] array, String delimiter) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < array.length; i++) {
      text.append(i == 0 ? "" : delimiter).append(array[i]);
    }
    return text.toString();
  }
}
