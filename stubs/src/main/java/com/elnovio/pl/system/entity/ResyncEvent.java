// Stand-in for the platform's resync event: a named event for one destination and primary object.
package com.elnovio.pl.system.entity;

import gw.pl.persistence.core.Key;

public class ResyncEvent {
  /** The destination ID of an event for every destination. */
  public static final int ALL_DESTINATIONS = -1;

  private final String _name;
  private final int _destID;
  private final Key _primaryObjectKey;

  public ResyncEvent(String name, int destID, Key primaryObjectKey) {
    _name = name;
    _destID = destID;
    _primaryObjectKey = primaryObjectKey;
  }

  public String getName() {
    return _name;
  }

  public int getDestID() {
    return _destID;
  }

  public Key getPrimaryObjectKey() {
    return _primaryObjectKey;
  }
}
