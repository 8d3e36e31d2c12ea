// Stand-in for the platform's Message behaviour that the product's MessageCoreExtMethodsImpl extends.
package com.elnovio.pl.domain.messaging.impl;

import entity.KeyableBean;
import entity.Message;

import typekey.ErrorCategory;

public abstract class MessageImpl {
  private final Message _owner;

  protected MessageImpl(Message owner) {
    _owner = owner;
  }

  protected KeyableBean getOwner() {
    return _owner;
  }

  /** Keeps the root bean's key as the message root. */
  public void setMessageRoot(KeyableBean root) {
    _owner.setFieldValue("MessageRootID", root == null ? null : root.getID());
  }

  public void reportError(ErrorCategory errorCategory) {
    _owner.setFieldValue("ErrorCategory", errorCategory);
  }
}
