// Stand-in for the platform's assignee picker of an assignment popup: the assignee picked.
package gw.api.assignment;

import java.util.List;

import typekey.AssignmentSearchType;

public abstract class AssigneePicker {
  private final boolean _allowQueues;
  private Assignee _selection;

  protected AssigneePicker(boolean allowQueues) {
    _allowQueues = allowQueues;
  }

  public boolean isAllowQueues() {
    return _allowQueues;
  }

  public abstract List<AssignmentSearchType> getAllowedAssignmentSearchTypes();

  public Assignee getSelection() {
    return _selection;
  }

  public void setSelection(Assignee selection) {
    _selection = selection;
  }
}
