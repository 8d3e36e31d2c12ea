// Stand-in for the platform's string utility.
package gw.pl.util;

import java.util.Collection;

public class StringUtil {
  /** The values' texts, separated by the separator. */
  public static StringBuffer join(String separator, Collection<?> values) {
    StringBuffer joined = new StringBuffer();
    for (Object value : values) {
      if (joined.length() > 0) {
        joined.append(separator);
      }
      joined.append(value);
    }
    return joined;
  }
}
