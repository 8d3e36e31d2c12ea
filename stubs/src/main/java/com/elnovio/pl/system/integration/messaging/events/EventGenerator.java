// Stand-in for the platform's event generator: on commit, an event for each event-aware bean of
// the bundle ({Entity}Added or {Entity}Changed, plus the events added on it), then the root
// entities of those events are found and locked through the product's overrides.
package com.elnovio.pl.system.integration.messaging.events;

import com.elnovio.pl.system.entity.ResyncEvent;
import com.elnovio.pl.system.graph.DBLinkFactory;

import entity.EventAware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class EventGenerator {
  private final DBLinkFactory _linkFactory;

  protected EventGenerator(DBLinkFactory linkFactory) {
    _linkFactory = linkFactory;
  }

  public List<EventDescriptor> generateEvents(Collection<?> beans) {
    List<EventDescriptor> events = new ArrayList<>();
    for (Object bean : beans) {
      if (bean instanceof EventAware) {
        EventAware eventAware = (EventAware) bean;
        String entityName = eventAware.getIntrinsicType().getRelativeName();
        events.add(new EventDescriptor(eventAware, entityName + (eventAware.isNew() ? "Added" : "Changed"), null));
        for (ResyncEvent event : eventAware.getPendingEvents()) {
          events.add(new EventDescriptor(eventAware, event.getName(),
              event.getDestID() == ResyncEvent.ALL_DESTINATIONS ? null : event.getDestID()));
        }
        eventAware.setFieldValue("PendingEvents", null);
      }
    }
    acquireLocks(getReferencedRootEntities(events));
    return events;
  }

  protected SortedSet getReferencedRootEntities(Collection eventDescriptors) {
    return new TreeSet();
  }

  protected void acquireLocks(SortedSet references) {
  }
}
