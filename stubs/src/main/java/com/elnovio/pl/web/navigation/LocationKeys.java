// Stand-in for the platform's static location keys, by name.
package com.elnovio.pl.web.navigation;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class LocationKeys {
  protected static final Map<String, LocationKey> staticKeys = new ConcurrentSkipListMap<>();

  /** The key of a worksheet location. */
  public static class WorksheetLocationKey extends LocationKey {
    public WorksheetLocationKey(String name) {
      super(name);
    }
  }
}
