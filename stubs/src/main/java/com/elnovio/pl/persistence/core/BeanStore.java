// Stand-in for the platform's database: one in-memory store of committed beans, keyed by ID.
package com.elnovio.pl.persistence.core;

import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

public class BeanStore {
  private static final Map<Key, Bean> BEANS = new ConcurrentSkipListMap<>();
  private static final AtomicLong NEXT_ID = new AtomicLong(1);

  static long nextId() {
    return NEXT_ID.getAndIncrement();
  }

  public static void put(Bean bean) {
    BEANS.put(bean.getID(), bean);
  }

  public static void remove(Bean bean) {
    BEANS.remove(bean.getID());
  }

  public static Bean get(Key key) {
    return key == null ? null : BEANS.get(key);
  }

  /** The committed beans of a type and its subtypes, in ID order. */
  public static <T> List<T> all(Class<T> type) {
    List<T> result = new ArrayList<>();
    for (Bean bean : BEANS.values()) {
      if (type.isInstance(bean)) {
        result.add(type.cast(bean));
      }
    }
    return result;
  }

  /** Empties the store: a new, empty database. */
  public static void clear() {
    BEANS.clear();
  }
}
