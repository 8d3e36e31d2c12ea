// Stand-in for the Gosu runtime's array enhancement (the members this project calls).
package gw.lang.enhancements;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class CoreArrayEnhancement {
  public static <T> Set<T> toSet(T[] array, gw.lang.reflect.LazyTypeResolver elementType) {
    return new LinkedHashSet<>(Arrays.asList(array));
  }
}
