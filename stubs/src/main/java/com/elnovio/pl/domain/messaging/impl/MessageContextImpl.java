// Stand-in for the platform's MessageContext behaviour that the product's
// MessageContextCoreExtMethodsImpl extends: a message for the context's event, destination and root,
// made by the registered message generator in the bundle being committed.
package com.elnovio.pl.domain.messaging.impl;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.KeyableBean;
import entity.Message;
import entity.MessageContext;

public abstract class MessageContextImpl {
  private final MessageContext _owner;

  protected MessageContextImpl(MessageContext owner) {
    _owner = owner;
  }

  protected KeyableBean getOwner() {
    return _owner;
  }

  protected Message createBaseMessage(String payload) {
    Message message = PLDependencies.getMessageGenerator().newMessage(_owner.getMessageBundle());
    message.setPayload(payload);
    return createBaseMessage(message);
  }

  protected Message createBaseMessage(Message message) {
    message.setEventName(_owner.getEventName());
    message.setDestinationID(_owner.getDestID());
    message.setMessageRoot(_owner.getRoot());
    return message;
  }
}
