// Stand-in for the platform's builder of the assignees an assignment popup suggests, with the
// two kinds of assignee it suggests: a user in a group, and a queue.
package gw.api.assignment;

import entity.Assignable;
import entity.AssignableQueue;
import entity.Group;
import entity.User;

import java.util.List;

public interface SuggestedAssigneeBuilder {
  List<Assignee> getSuggestedAssignees();

  static Assignee userInGroup(User user, Group group) {
    return new GroupUserAssignee(group, user);
  }

  static Assignee queue(AssignableQueue queue) {
    return new QueueAssignee(queue);
  }

  /** A user within a group. */
  class GroupUserAssignee implements Assignee {
    private final Group _group;
    private final User _user;

    GroupUserAssignee(Group group, User user) {
      _group = group;
      _user = user;
    }

    @Override
    public void assignToThis(Assignable assignable) {
      assignable.assign(_group, _user);
    }

    @Override
    public String toString() {
      return _user.getDisplayName() + " (" + _group.getName() + ")";
    }
  }

  /** A queue: the bean waits there for a user of the queue's group. */
  class QueueAssignee implements Assignee {
    private final AssignableQueue _queue;

    QueueAssignee(AssignableQueue queue) {
      _queue = queue;
    }

    @Override
    public void assignToThis(Assignable assignable) {
      assignable.assign(_queue.getGroup(), null);
      assignable.setFieldValue("AssignedQueue", _queue);
    }

    @Override
    public String toString() {
      return _queue.getName();
    }
  }
}
