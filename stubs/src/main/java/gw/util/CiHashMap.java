// Stand-in for the platform's case-insensitive hash map (keys compared ignoring case).
package gw.util;

import java.util.TreeMap;

public class CiHashMap<K, V> extends TreeMap<K, V> {
  public CiHashMap() {
    super((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a), String.valueOf(b)));
  }
}
