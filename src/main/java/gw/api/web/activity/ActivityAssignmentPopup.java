package gw.api.web.activity;

import com.elnovio.pc.domain.activity.PCSuggestedAssigneeBuilder;

import entity.Activity;
import entity.User;

import gw.api.assignment.AssignmentPopup;
import gw.api.assignment.SuggestedAssigneeBuilder;

/**
 * Provides an implementation of AssignmentPopup, which serves as an overridable popup window for
 * selecting the assignee for an assignment.
 * <p/>This class implements the special logic related to suggested rule required for Activity assignment.
 */
public class ActivityAssignmentPopup extends AssignmentPopup {

  /**
   * Builds the PC suggested-assignee logic from the activities and the default user.
   */
  public ActivityAssignmentPopup(Activity[] activities, User defaultUser) {
    super(Activity.TYPE.get(), activities, new PCSuggestedAssigneeBuilder(activities, defaultUser));
  }

  /**
   * Lets the caller supply its own suggested-assignee logic in place of the PC default.
   */
  public ActivityAssignmentPopup(Activity[] activities, SuggestedAssigneeBuilder suggestedAssigneeBuilder) {
    super(Activity.TYPE.get(), activities, suggestedAssigneeBuilder);
  }
}
