// Stand-in for the platform's Gosu enhancement of lists of comparables (the members called).
package gw.lang.enhancements;

import java.util.ArrayList;
import java.util.List;

public class CoreListOfComparablesEnhancement {
  /** A sorted copy of the list. */
  public static <T extends Comparable> List<T> sort(List<T> list) {
    List<T> sorted = new ArrayList<>(list);
    sorted.sort(null);
    return sorted;
  }
}
