// Stand-in for the platform's auto-save cache: the unsaved work of a page, kept per destination.
package com.elnovio.pl.web.navigation;

import java.util.HashMap;
import java.util.Map;

public class AutoSaveCache {
  private final Map<String, Object> _work = new HashMap<>();

  public void put(Destination destination, Object work) {
    _work.put(destination.toString(), work);
  }

  public Object get(Destination destination) {
    return _work.get(destination.toString());
  }

  public void clear(Destination destination) {
    _work.remove(destination.toString());
  }

  public void clearAll() {
    _work.clear();
  }
}
