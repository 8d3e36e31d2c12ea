// Stand-in for the Gosu runtime's Map enhancement (the members this project calls).
package gw.lang.enhancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CoreMapEnhancement {
  public static <V> Collection<V> getValues(Map<?, V> map) {
    return new ArrayList<>(map.values());
  }
}
