package com.elnovio.pc.domain.messaging.impl;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Message;

/**
 * Message context methods for PC server.
 */
@EntityInterface(InterfaceVisibility.DOMAIN)
public interface MessageContextCoreExtMethods {
  /**
   * Creates and initializes the message instance.
   * @return message
   */
  public Message createMessage(String payload);
  /**
   * Creates and initializes the message instance.
   * @return message
   */
  public Message createMessage(Message message);

  /**
   * Creates and initializes the personal data purge message instance.
   * @return message
   */
  public Message createPersonalDataPurgeMessage(String payload);
}
