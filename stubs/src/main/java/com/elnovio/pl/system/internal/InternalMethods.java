// Stand-in for the platform's access to the internal side of its entities.
package com.elnovio.pl.system.internal;

import com.elnovio._generated.entity.MessageInternal;

import entity.Group;
import entity.Message;

public class InternalMethods {
  public static Group asGroupInternal(Group group) {
    return group;
  }

  public static MessageInternal asMessageInternal(Message message) {
    return (MessageInternal) message;
  }
}
