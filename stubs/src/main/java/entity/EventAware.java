// Stand-in for the platform's generated EventAware: an entity whose commits fire messaging events.
// Events added to the bean (a resync) wait on it until the next commit fires them.
package entity;

import com.elnovio.pl.system.entity.ResyncEvent;

import java.util.ArrayList;
import java.util.List;

public interface EventAware extends KeyableBean {
  default void addEvent(ResyncEvent event) {
    List<ResyncEvent> events = getPendingEvents();
    events.add(event);
    setFieldValue("PendingEvents", events);
  }

  /** A named event for every destination, fired on the next commit. */
  default void addEvent(String eventName) {
    addEvent(new ResyncEvent(eventName, ResyncEvent.ALL_DESTINATIONS, getID()));
  }

  /** The added events not fired yet; the list is the bean's own. */
  default List<ResyncEvent> getPendingEvents() {
    List<ResyncEvent> events = (List<ResyncEvent>) getFieldValue("PendingEvents");
    return events == null ? new ArrayList<>() : events;
  }
}
