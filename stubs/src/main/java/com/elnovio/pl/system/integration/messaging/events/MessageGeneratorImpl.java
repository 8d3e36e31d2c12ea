// Stand-in for the platform's message generator. A bundle's commit calls generateMessages: the
// events of its beans (roots locked), then for each event and each destination that listens to it,
// a message context from the product's createMessageContext() is handed to the event-fired rules;
// the messages they create go into the committing bundle through the product's createNewMessage().
package com.elnovio.pl.system.integration.messaging.events;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;

import entity.Message;
import entity.MessageContext;

import gw.pl.persistence.core.Bundle;

import java.util.Collection;

public abstract class MessageGeneratorImpl {
  private final EventGenerator _eventGenerator;

  protected MessageGeneratorImpl(EventGenerator eventGenerator) {
    _eventGenerator = eventGenerator;
  }

  protected abstract Message createNewMessage(Bundle bundle);

  protected abstract MessageContext createMessageContext();

  public Message newMessage(Bundle bundle) {
    return createNewMessage(bundle);
  }

  public void generateMessages(Bundle bundle, Collection<?> beans) {
    try {
      MessagingConfiguration config = PLDependencies.getMessagingConfiguration();
      for (EventDescriptor event : _eventGenerator.generateEvents(beans)) {
        if (config == null) {
          continue;
        }
        for (int destID : config.getDestinationIDs()) {
          if (event.isFor(destID) && config.listensTo(destID, event.getEventName())) {
            MessageContext context = createMessageContext();
            context.setRoot(event.getTopLevelObject());
            context.setEventName(event.getEventName());
            context.setDestID(destID);
            context.setMessageBundle(bundle);
            config.fireEvent(context);
          }
        }
      }
    } finally {
      ServerDependencies.getLockManagerFactory().getLockManager().releaseLocks();
    }
  }
}
