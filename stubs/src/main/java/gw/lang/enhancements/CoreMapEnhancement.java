// Stand-in for the platform's Gosu enhancement of maps (the members called).
package gw.lang.enhancements;

import gw.lang.function.Procedure2;

import java.util.Map;
import java.util.ArrayList;
import java.util.Collection;

public class CoreMapEnhancement {
  public static <K, V> void eachKeyAndValue(Map<K, V> map, Procedure2 block) {
    for (Map.Entry<K, V> entry : map.entrySet()) {
      block.invoke(entry.getKey(), entry.getValue());
    }
  }

  /** A view of the map that puts the block's value for a missing key into the map on get. */
  public static <K, V> Map<K, V> toAutoMap(Map<K, V> map, gw.lang.reflect.LazyTypeResolver keyType,
                                           gw.lang.reflect.LazyTypeResolver valueType, gw.lang.function.IFunction1 block) {
    return new java.util.AbstractMap<K, V>() {
      @Override
      public V get(Object key) {
        return map.computeIfAbsent((K) key, k -> (V) block.invoke(k));
      }

      @Override
      public V put(K key, V value) {
        return map.put(key, value);
      }

      @Override
      public java.util.Set<Entry<K, V>> entrySet() {
        return map.entrySet();
      }
    };
  }

  public static <V> Collection<V> getValues(Map<?, V> map) {
    return new ArrayList<>(map.values());
  }

  public static <K, V> java.util.Set<K> getKeys(Map<K, V> map) {
    return map.keySet();
  }
}
