// Stand-in for the platform's message finder over the database that the product's PCMessageFinderDB
// extends: a destination's messages are found by their primary object's name through the name path
// the product gives for that destination, read on each committed message of the store.
package com.elnovio.pl.system.integration.messaging.dispatch;

import com.elnovio.commons.system.database.QueryColumnBeanPath;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.Message;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageFinderDB implements MessageFinder {
  /** The path from a message to the name of its primary object, null when the destination has none. */
  protected abstract QueryColumnBeanPath getPrimaryObjectNameBeanPath(int destInt);

  /** In ID order; a destination without a name path has no messages found by name. */
  @Override
  public List<Message> findMessagesByPrimaryObjectName(int destID, String primaryObjectName) {
    List<Message> result = new ArrayList<>();
    QueryColumnBeanPath path = getPrimaryObjectNameBeanPath(destID);
    if (path == null) {
      return result;
    }
    for (Message message : BeanStore.all(Message.class)) {
      Integer messageDest = message.getDestinationID();
      if (messageDest != null && messageDest == destID && primaryObjectName.equals(path.getValue(message))) {
        result.add(message);
      }
    }
    return result;
  }
}
