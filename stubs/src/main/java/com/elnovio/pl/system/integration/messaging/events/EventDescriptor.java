// Stand-in for the platform's event descriptor: one event fired on commit, on the bean it names.
package com.elnovio.pl.system.integration.messaging.events;

import entity.KeyableBean;

public class EventDescriptor {
  private final KeyableBean _topLevelObject;
  private final String _eventName;
  private final Integer _destID;

  /** @param destID the one destination of the event, or null for every destination */
  public EventDescriptor(KeyableBean topLevelObject, String eventName, Integer destID) {
    _topLevelObject = topLevelObject;
    _eventName = eventName;
    _destID = destID;
  }

  public KeyableBean getTopLevelObject() {
    return _topLevelObject;
  }

  public String getEventName() {
    return _eventName;
  }

  public boolean isFor(int destID) {
    return _destID == null || _destID == destID;
  }
}
