package gw.api.web.activity;

import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.domain.activity.ActivityPredicates;
import com.elnovio.pl.domain.assignment.impl.AssignmentPopupAccessor;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.bundle.validation.BundleValidationOptionInternalAccess;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exception.WorkflowValidationException;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Activity;
import entity.KeyableBean;
import entity.Note;
import entity.PolicyPeriod;
import entity.User;

import gw.api.assignment.Assignee;
import gw.api.assignment.AssignmentPopup;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;

import org.apache.commons.lang.StringUtils;

import typekey.ActivityStatus;
import typekey.ActivityType;
import typekey.AssignmentSelectionType;
import typekey.AssignmentStatus;
import typekey.SystemPermissionType;

/**
 * Provides functionality related to Activities.
 */
@SuppressWarnings("UnusedDeclaration")
public class ActivityUtil {

  //------------------------------------------------------------------------------------------------------------------
  // Completing Activities

  /**
   * Completes the given Activity and saves it to the database. If you pass in the Note object, we also
   * deal with saving that, too.
   *
   * @param activity The activity to complete/save
   * @param note The (optional) note to save
   *
   * @return The new and updated activity object on success
   */
  public static Activity completeActivity(Activity activity, Note note) {
    // A fresh bundle is used so that only this activity and the optional note are committed.
    Bundle bundle = new EntityBundleImpl();
    // The activity must be added to the bundle before complete() is called, so the change is
    // tracked. The bundled copy is what gets returned.
    activity = addActivityAndNoteToBundle( bundle, activity, note );
    activity.complete();
    bundle.commit();
    return activity;
  }

  /**
   * Completes and commits all given Activity objects.
   * @param activities All of tha/tda/tha Activities
   */
  public static void completeActivities( Activity[] activities ) {
    // All activities are completed in one commit. An empty array commits an empty bundle.
    Bundle bundle = new EntityBundleImpl();
    for( Activity activity : activities ) {
      activity = bundle.add( activity );
      activity.complete();
    }
    bundle.commit();
  }

  /**
   * Returns true if the Activity may be canceled.
   * <p/>
   * See also the auxiliary Activity class method canCancelActivity(...)
   * <p/>
   * NOTE that this does NOT return anything about whether this Activity
   * is actually in the bundle, has permissions, etc. This just answers whether
   * the given Activity is cancelable.
   * <p/>
   * @param activityType What type of Activity is this.
   * @param activityStatus What is the Activity's status.
   * @param assignmentStatus What is the Activity's assignment status.
   * @param pcQueue The current queue (null if user-owned).
   * @param isMandatory Whether the Activity is mandatory.
   *
   * @return <code>true</code> if the given Activity is cancelable.
   */
  public static boolean canSkipOwnedActivity(
      ActivityType activityType,
      ActivityStatus activityStatus,
      AssignmentStatus assignmentStatus,
      String pcQueue,
      boolean isMandatory  ) {

    // A queue-owned activity (non-null pcQueue) is never skippable here, whatever the predicate
    // says.
    return ActivityPredicates.canSkipActivity(
        activityType,
        activityStatus,
        assignmentStatus,
        isMandatory ) && (pcQueue == null);
  }

  /**
   * Returns true if the Activity may be completed.
   * <p/>
   * See also the auxiliary Activity class method canCompleteActivity(...)
   * <p/>
   * NOTE that this does NOT return anything about whether this Activity
   * is actually in the bundle, has permissions, etc. This just answers whether
   * the given Activity is completable.
   * <p/>
   * @param activityType What type of Activity is this.
   * @param activityStatus What is the Activity's status.
   * @param assignmentStatus What is the Activity's assignment status.
   * @param pcQueue The current queue (null if user-owned).
   * @return <code>true</code> if the given Activity is completable.
   */
  public static boolean canCompleteOwnedActivity(
      ActivityType activityType,
      ActivityStatus activityStatus,
      AssignmentStatus assignmentStatus,
      String pcQueue ) {
    // As with skipping, a non-null queue always gives false.
    return ActivityPredicates.canCompleteActivity(
        activityType,
        activityStatus,
        assignmentStatus ) && (pcQueue == null);
  }

  /**
   * Considers whether the user has permission to assign an activity to themselves. Note that this
   * method does not check whether the current activity is actually owned by another user.
   *
   * @return true if they can do it, false if they cannot
   */
  public static boolean canAssignOwnedActivity() {
    User currUser = PLDependencies.getCommonDependencies().getCurrentUser();
    // Unrestricted users pass without the TC_ACTRAOWN permission lookup.
    return currUser.isUnrestrictedUser() ||
        PLDependencies.getPermissionCache().hasPermission(currUser.getID(), SystemPermissionType.TC_ACTRAOWN);
  }

  /**
   * Skips the given Activity and saves it to the database. If you pass in the Note object, we also
   * deal with saving that, too.
   *
   * @param activity The activity to skip/save
   * @param note The (optional) note to save
   *
   * @return The new and updated activity object on success
   */
  public static Activity skipActivity(Activity activity, Note note) {
    // Same order as completing: add to the bundle first, then skip, then commit.
    Bundle bundle = new EntityBundleImpl();
    activity = addActivityAndNoteToBundle( bundle, activity, note );
    activity.skip();
    bundle.commit();
    return activity;
  }

  /**
   * Skips and commits all given Activity objects.
   * @param activities All of tha/tda/tha Activities
   */
  public static void skipActivities( Activity[] activities ) {
    // One commit covers all skipped activities.
    Bundle bundle = new EntityBundleImpl();
    for( Activity activity : activities ) {
      activity = bundle.add( activity );
      activity.skip();
    }
    bundle.commit();
  }

  /**
   * Approves the given Activity and saves it to the database. If you pass in the Note object, we also
   * deal with saving that, too.
   *
   * @param activity The activity to de-/approve/save
   * @param note The (optional) note to save
   *
   * @return The new and updated activity object on success
   */
  public static Activity approveActivity(Activity activity, Note note) {
    Bundle bundle = new EntityBundleImpl();
    activity = addActivityAndNoteToBundle(bundle, activity, note);
    // If approval fails validation, the bundle is never committed. The caller gets a
    // user-displayable error instead.
    try {
      activity.approve();
    } catch( WorkflowValidationException e ) {
      throw new UserDisplayableException(new DisplayKey("Java.WorkflowValidationException.ActivityApproval"), e );
    }

    bundle.commit();
    return activity;
  }

  /**
   * Declines the given Activity and saves it to the database. If you pass in the Note object, we also
   * deal with saving that, too.
   *
   * @param activity The activity to de-/decline/save
   * @param note The (optional) note to save
   *
   * @return The new and updated activity object on success
   */
  public static Activity rejectActivity(Activity activity, Note note) {
    Bundle bundle = new EntityBundleImpl();
    activity = addActivityAndNoteToBundle(bundle, activity, note);
    // As with approval, a validation failure leaves the bundle uncommitted.
    try {
      activity.reject();
    } catch( WorkflowValidationException e ) {
      throw new UserDisplayableException(new DisplayKey("Java.WorkflowValidationException.ActivityDecline"), e );
    }

    bundle.commit();
    return activity;
  }

  //------------------------------------------------------------------------------------------------------------------
  // Commiting the assigned activity

  /**
   * Use this method on the New Activity, Note and Activity Popup pages after a user selects 'Go'. This
   * will assign the given ACTIVITY and save it to the database. And if you pass in a NOTE object,
   * the Note will be saved, too.
   *
   * @param activity The activity object (fully populated) created by the user
   * @param note The (optional) note object
   * @param assignmentPopup The currently populated/picked/initialized popup object you're using
   * @param defaultAssignee The assignee used unless the assignmentPopup selection type is "from search"
   *
   * @return true if the activity was saved, false if the current location was invalidated
   */
  public static boolean createActivity( Activity activity, Note note, AssignmentPopup assignmentPopup, Assignee defaultAssignee ) {
    return createActivity( activity, note, assignmentPopup, defaultAssignee, null );
  }

  /**
   * Use this method on the New Activity, Note and Activity Popup pages after a user selects 'Go'. This
   * will assign the given ACTIVITY and save it to the database. It will also save the elements added
   * to the named arrays of the activity. And if you pass in a NOTE object, the Note will be saved, too.
   *
   * @param activity The activity object (fully populated) created by the user
   * @param note The (optional) note object
   * @param assignmentPopup The currently populated/picked/initialized popup object you're using
   * @param defaultAssignee The assignee used unless the assignmentPopup selection type is "from search"
   * @param arraysToAdd is a list of array names that are on the activity you want to add to the bundle
   *
   * @return true if the activity was saved, false if the current location was invalidated
   */
  public static boolean createActivity( Activity activity, Note note, AssignmentPopup assignmentPopup, Assignee defaultAssignee, String[] arraysToAdd ) {
    // An invalid search selection is rejected before any assignment is made to the activity.
    if( ((AssignmentPopupAccessor.FriendAccess) AssignmentPopupAccessor.FRIEND_ACCESSOR.access()).isNotValidSearchSelection( assignmentPopup ) ){
      throw new UserDisplayableException( new DisplayKey( "Java.AssignmentPickedActionListener.InvalidSearchSelection" ) );
    }

    final AssignmentSelectionType assignmentSelectionType = assignmentPopup.getSelectionType();

    // With no selection type, the activity keeps whatever assignment it already has.
    if( null != assignmentSelectionType ) {
      // Only a "from search" selection uses the picker. Every other type uses defaultAssignee.
      if( assignmentSelectionType.equals( AssignmentSelectionType.TC_FROMSEARCH ) ) {
        assignmentPopup.getPicker().getSelection().assignToThis( activity );
      } else {
        defaultAssignee.assignToThis( activity );
      }
    }

    return createActivity( activity, note, arraysToAdd );
  }

  /**
   * Use this method on the New Activity, Note and Activity Popup pages after a user selects 'Go'. This
   * will save the given ACTIVITY to the database. And if you pass in a NOTE object, the Note will be
   * saved, too.
   *
   * @param activity The activity object (fully populated) created by the user
   * @param note The (optional) note object
   *
   * @return true if the activity was saved, false if the current location was invalidated
   */
  public static boolean createActivity( Activity activity, Note note ) {
    return createActivity( activity, note, null );
  }

  /**
   * Use this method on the New Activity, Note and Activity Popup pages after a user selects 'Go'. This
   * will save the given ACTIVITY to the database. It will also save the elements added to the named
   * arrays of the activity. And if you pass in a NOTE object, the Note will be saved, too
   *
   * @param activity The activity object (fully populated) created by the user
   * @param note The (optional) note object
   * @param arraysToAdd is a list of array names that are on the activity you want to add to the bundle
   *
   * @return true if the activity was saved, false if the current location was invalidated
   */
  public static boolean createActivity( Activity activity, Note note, String[] arraysToAdd )  {
    // if the location was invalidated we need to make sure to reload the current location from the
    // navigation history. If revalidateModel returns false we know that the location was invalidated
    // and we shouldn't do the add
    if ( PLDependencies.getNavigator().getTopLocation().reValidateModel() ) {
      // Nothing is added or committed until the model revalidates. A false result returns without
      // saving anything.
      Bundle bundle = new EntityBundleImpl();
      activity = bundle.add(activity);

      // Each named array contributes only its newly added elements. Elements that are not
      // KeyableBean are skipped.
      if (arraysToAdd != null) {
        for (String arrayName : arraysToAdd) {
          Bean[] beans = activity.getAddedArrayElements(arrayName);
          for (Bean bean : beans) {
            if (bean instanceof KeyableBean) {
              bundle.add((KeyableBean) bean);
            }
          }
        }
      }

      // A note without a topic is ignored entirely, even if it has a body.
      if (null != note && note.getTopic() != null) {
        // Make sure the note has some text in the body
        if (StringUtils.isEmpty(note.getBody())) {
          // This is thrown before commit, so neither the activity nor the array elements are
          // saved.
          throw new UserDisplayableException( new DisplayKey( "Java.Error.Note.NoText" ));
        }

        note.setActivity(activity);

        // Attach relevant entity to the note
        note.setAccount(activity.getAccount());

        // A contingency takes precedence. The policy period is linked only when there is no
        // contingency.
        if( activity.getContingency() != null ) {
          note.setContingency( activity.getContingency() );
        }
        else {
          PolicyPeriod period = activity.getPolicyPeriod();
          if (period!=null) {
            // note: some activities may not define a policy period...
            note.setPolicyPeriod(period);
          }
        }

        bundle.add(note);
      }

      bundle.commit();
      return true;
    }

    return false;
  }

  //------------------------------------------------------------------------------------------------------------------

  /**
   * Marks the given activity as viewed. It does not set the current user as the assigned user or
   * reassign it in any fashion. This is a separated out function of several to correctly set an
   * activity to viewed.
   *
   * @param activity the activity to mark as viewed
   */
  public static void markActivityAsViewed(Activity activity) {
    final EntityBundleImpl bundle = new EntityBundleImpl();
    // Validation is switched off for this commit, so marking as viewed succeeds even if the
    // activity would fail bundle validation.
    bundle.getCommitOptions().setValidationOption(((BundleValidationOptionInternalAccess.FriendAccess) BundleValidationOptionInternalAccess.FRIEND_ACCESSOR.access()).validateNothing());
    activity = bundle.add(activity);
    // Only the viewed flag is changed. The assignment is left alone.
    InternalMethods.internal(activity).setAsViewed();
    bundle.commit();
  }

  /**
   * Sets the previous user on a given new activity.  Throws an exception if either parameter is null.
   * Does nothing if the activity is not new.
   *
   * @param activity in new state to have previous user set
   * @param previousUser user to set on activity
   */
  public static void setPreviousUserOnNewActivity(Activity activity, User previousUser) {
    // Both arguments are checked before the isNew test, so nulls throw even for existing
    // activities.
    if (activity == null) {
      throw new IllegalArgumentException(new DisplayKey("Java.Error.Arguments.RequiredFieldMissing").localize("activity"));
    }
    if (previousUser == null) {
      throw new IllegalArgumentException(new DisplayKey("Java.Error.Arguments.RequiredFieldMissing").localize("previousUser"));
    }

    // An activity that already exists keeps its previous user unchanged.
    if (!activity.isNew()) {
      return;
    }

    activity.setFieldValue(Activity.PREVIOUSUSER_PROP.get(), previousUser);
  }

  //------------------------------------------------------------------------------------------------------------------

  /**
   * Mutator method. Adds the activity into the given bundle,
   * then does an add on the note object if it's not null, has an activity and has a body
   *
   * @param bundle The bundle
   * @param activity The activity object
   * @param note The (optional) note object
   *
   * @return The new bundled Activity
   */
  private static Activity addActivityAndNoteToBundle(Bundle bundle, Activity activity, Note note) {
    // The caller must use the returned bundled copy for further changes.
    activity = bundle.add(activity);
    // A note is added only when it is non-null, linked to an activity and has a non-empty body.
    // Otherwise it is silently left out.
    if( note != null && note.getActivity() != null && !StringUtils.isEmpty( note.getBody() ) ) {
      bundle.add(note);
    }
    return activity;
  }

}
