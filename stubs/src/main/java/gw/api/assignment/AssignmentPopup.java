// Stand-in for the platform's assignment popup: the beans to assign, the suggested assignees, the
// way of picking chosen, and the picker used for a search.
package gw.api.assignment;

import com.elnovio.pl.domain.assignment.impl.AssignmentPopupAccessor;

import gw.entity.IEntityType;

import java.util.List;

import typekey.AssignmentSearchType;
import typekey.AssignmentSelectionType;

public class AssignmentPopup {
  static {
    AssignmentPopupAccessor.FRIEND_ACCESSOR.grant(popup -> popup.getSelectionType() == AssignmentSelectionType.TC_FROMSEARCH
        && popup.getPicker().getSelection() == null);
  }

  private final IEntityType _type;
  private final Object[] _assignables;
  private final SuggestedAssigneeBuilder _suggestedAssigneeBuilder;
  private AssignmentSelectionType _selectionType;
  private AssigneePicker _picker = new AssigneePicker(true) {
    @Override
    public List<AssignmentSearchType> getAllowedAssignmentSearchTypes() {
      return AssignmentSearchType.getTypeKeys(false);
    }
  };

  public AssignmentPopup(IEntityType type, Object[] assignables, SuggestedAssigneeBuilder suggestedAssigneeBuilder) {
    _type = type;
    _assignables = assignables;
    _suggestedAssigneeBuilder = suggestedAssigneeBuilder;
  }

  public List<Assignee> getSuggestedAssignees() {
    return _suggestedAssigneeBuilder.getSuggestedAssignees();
  }

  public AssignmentSelectionType getSelectionType() {
    return _selectionType;
  }

  public void setSelectionType(AssignmentSelectionType selectionType) {
    _selectionType = selectionType;
  }

  public AssigneePicker getPicker() {
    return _picker;
  }

}
