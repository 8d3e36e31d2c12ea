// Stand-in for the platform's messaging configuration: the destinations (ID, primary object entity
// name, events listened to) and the event-fired rules. Gosu rules do not compile here, so a run
// sets the rules as a procedure on each message context.
package com.elnovio.pl.system.integration.messaging.config;

import entity.MessageContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

public class MessagingConfiguration {
  private final Map<Integer, String> _primaryObjects = new TreeMap<>();
  private final Map<Integer, Set<String>> _events = new TreeMap<>();
  private Consumer<MessageContext> _eventFiredRules = context -> { };

  /** @param primaryObject the entity name of the destination's primary object, or null for the default */
  public void addDestination(int destID, String primaryObject, String... events) {
    _primaryObjects.put(destID, primaryObject);
    _events.put(destID, new HashSet<>(Arrays.asList(events)));
  }

  public Collection<Integer> getDestinationIDs() {
    return _events.keySet();
  }

  public boolean hasDestination(int destID) {
    return _events.containsKey(destID);
  }

  public String getPrimaryObject(int destID) {
    return _primaryObjects.get(destID);
  }

  public boolean listensTo(int destID, String eventName) {
    return _events.containsKey(destID) && _events.get(destID).contains(eventName);
  }

  public void setEventFiredRules(Consumer<MessageContext> rules) {
    _eventFiredRules = rules;
  }

  public void fireEvent(MessageContext context) {
    _eventFiredRules.accept(context);
  }
}
