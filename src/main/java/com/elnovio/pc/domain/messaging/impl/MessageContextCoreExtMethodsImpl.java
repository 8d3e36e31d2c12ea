/*
 * Creates messages for a message context by delegating to the base creation. For personal data
 * purge messages it also clears the account, policy, contact and policy period links.
 */
package com.elnovio.pc.domain.messaging.impl;

import com.elnovio._generated.entity.MessageInternal;
import com.elnovio._generated.entity.MessageInternalAccess;
import com.elnovio.pl.domain.messaging.impl.MessageContextImpl;
import com.elnovio.pl.persistence.code.InstantiableEntityFriendAccess;

import entity.Message;
import entity.MessageContext;

/**
 * Message context implementation for PC.
 */
public class MessageContextCoreExtMethodsImpl extends MessageContextImpl implements MessageContextCoreExtMethods {

  public MessageContextCoreExtMethodsImpl(MessageContext owner) {
    super(owner);
  }

  @Override
  public Message createMessage(String payload) {
    return createBaseMessage(payload);
  }

  @Override
  public Message createMessage(Message msg) {
    return createBaseMessage(msg);
  }

  @Override
  public Message createPersonalDataPurgeMessage(String payload) {
    Message message = createBaseMessage(payload);
    // These links are cleared after creation, so a purge message leaves without them even if the
    // base creation had filled them in.
    message.setAccount(null);
    message.setPolicy(null);
    // The policy period link is cleared through the message's internal interface, which is
    // obtained through friend access.
    message.setContact(null);
    ((MessageInternal) ((InstantiableEntityFriendAccess) MessageInternalAccess.FRIEND_ACCESSOR.access())
        .getInternalInterface(message)).setPolicyPeriod(null);
    return message;
  }
}
