// Stand-in for the platform's Gosu bean access: the equality Gosu's == applies.
package gw.internal.gosu.parser;

import java.util.Objects;

public class BeanAccess {
  public static boolean areValuesEqual(Object a, Object b) {
    return Objects.equals(a, b);
  }
}
