// Stand-in for the platform's message finder: the messages of a destination for one primary object,
// found by that object's name.
package com.elnovio.pl.system.integration.messaging.dispatch;

import entity.Message;

import java.util.List;

public interface MessageFinder {
  List<Message> findMessagesByPrimaryObjectName(int destID, String primaryObjectName);
}
