// Stand-in for the platform's Gosu enhancement of maps (the members called).
package gw.lang.enhancements;

import gw.lang.function.Procedure2;

import java.util.Map;

public class CoreMapEnhancement {
  public static <K, V> void eachKeyAndValue(Map<K, V> map, Procedure2 block) {
    for (Map.Entry<K, V> entry : map.entrySet()) {
      block.invoke(entry.getKey(), entry.getValue());
    }
  }
}
