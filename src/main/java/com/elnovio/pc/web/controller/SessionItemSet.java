package com.elnovio.pc.web.controller;

import gw.internal.ext.org.apache.commons.collections.map.LRUMap;

import java.util.Iterator;

public class SessionItemSet {
  /**
   * Keyed by getKey(). Putting an existing key replaces the value and makes it most recent. Adding
   * beyond capacity evicts the least recently used entry.
   */
  LRUMap _itemsMap;

  public SessionItemSet(int numItems) {
    // LRUMap rejects a size below 1, so the configured maximum must be at least 1.
    _itemsMap = new LRUMap(numItems);
  }

  public void clear() {
    _itemsMap.clear();
  }

  public void add(SessionItem sessionItem) {
    _itemsMap.put(sessionItem.getKey(), sessionItem);
  }

  public boolean contains(SessionItem sessionItem) {
    return _itemsMap.containsKey(sessionItem.getKey());
  }

  public int size() {
    return _itemsMap.size();
  }

  public SessionItem getMostRecentItem() {
    if (_itemsMap.isEmpty()) {
      return null;
    }
    // lastKey() is the most recently used entry. Calling get() on it leaves the order unchanged.
    Object mostRecentKey = _itemsMap.lastKey();
    return (SessionItem) (mostRecentKey == null ? null : _itemsMap.get(mostRecentKey));
  }

  /**
   * Returns an iterator which goes from the most recent item to the least recent.
   *
   * @return the reverse iterator
   */
  public Iterator<SessionItem> getMostRecentIterator() {
    return new Iterator<SessionItem>() {
      // A snapshot, so adds made during iteration are not seen.
      SessionItem[] array = toArray();//copy of items, walked from the end
      int pos = array.length;

      public boolean hasNext() {
        return pos > 0;
      }

      public SessionItem next() {
        return array[--pos];
      }

      public void remove() {
        throw new UnsupportedOperationException("This is a read-only iterator");
      }
    };
  }

  /**
   * gets copied items ordered from least recent to most recent
   *
   * @return copy of the items array
   */
  protected SessionItem[] toArray() {
    // values() runs from least to most recently used.
    return (SessionItem[]) _itemsMap.values().toArray(new SessionItem[this.size()]);
  }
}
