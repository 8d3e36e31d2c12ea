// Stand-in for the platform's cache of the queues each user may see: the queues of the groups the
// user is a member of.
package com.elnovio.pl.domain.assignment;

import com.elnovio.pl.persistence.core.BeanStore;

import entity.AssignableQueue;
import entity.GroupUser;

import gw.pl.persistence.core.Key;

import java.util.LinkedHashSet;
import java.util.Set;

public class VisibleAssignableQueueCache {
  public Set<Key> getVisibleParentQueueIdsForUser(Key userId) {
    Set<Key> groups = new LinkedHashSet<>();
    for (GroupUser groupUser : BeanStore.all(GroupUser.class)) {
      if (groupUser.getUser() != null && groupUser.getUser().getID().equals(userId)) {
        groups.add(groupUser.getGroup().getID());
      }
    }
    Set<Key> queues = new LinkedHashSet<>();
    for (AssignableQueue queue : BeanStore.all(AssignableQueue.class)) {
      if (queue.getGroup() != null && groups.contains(queue.getGroup().getID())) {
        queues.add(queue.getID());
      }
    }
    return queues;
  }
}
