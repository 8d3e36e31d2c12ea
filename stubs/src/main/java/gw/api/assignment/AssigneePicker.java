// Stand-in for the platform's assignee picker of an assignment popup: the assignee picked.
package gw.api.assignment;

import java.util.List;

import typekey.AssignmentSearchType;

public abstract class AssigneePicker {
  private Assignee _selection;

  /** Whether queues may be picked is a matter of the search types allowed here. */
  protected AssigneePicker(boolean allowQueues) {
  }

  public abstract List<AssignmentSearchType> getAllowedAssignmentSearchTypes();

  public Assignee getSelection() {
    return _selection;
  }

  public void setSelection(Assignee selection) {
    _selection = selection;
  }
}
