package gw.api.web.activity;

import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.config.find.PCFElementFindUtil;
import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.search.SearchPanelWidget;

import entity.Activity;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.web.userpreference.UserPreferencesOfCurrentUser;

import java.util.Date;

import typekey.ActivityStatus;

/**
 * Alert for new canceled activities.  Includes methods to support the Alert that displays when the
 * user logs in, as well as an accessor to go to the detailed activity search page.
 */
public class CanceledActivitiesAlertUtil {

  /*
   * The earliest dismiss date (January 1, 1970), used when the user has never dismissed the alert.
   */
  final static Date MIN_DATE = new Date(0);

  // ----------------------------- Accessors ------------------------------------------------------

  /*
   * Called when user dismisses the alert. Stores the current time as the dismiss date.
   */
  public static void onDismiss() {
    // The dismiss time comes from the system clock, so later cancellations can be compared against
    // it.
    Date timeStamp = PLDependencies.getSystemClock().getDateTime();
    UserPreferencesOfCurrentUser uprefs = new UserPreferencesOfCurrentUser();
    uprefs.setCancelAlertDismiss(timeStamp);
    uprefs.commitUserPreferences();
  }

  /**
   * Queries if the current user has activities that were canceled since the activity alert
   * dismissed date.
   */
  public static boolean hasCanceledActivitiesSinceLastDismissed() {
    // Counting stops at one because only existence matters for showing the alert.
    return getCanceledActivitiesSinceLastDismissed().getCountLimitedBy(1) > 0;
  }

  private static IQueryBeanResult<Activity> getCanceledActivitiesSinceLastDismissed() {
    User user = PLDependencies.getCommonDependencies().getCurrentUser();

    // Get the timestamp corresponding to the latest time at which user dismissed alert
    Date lastUpdatedDate = new UserPreferencesOfCurrentUser().getCancelAlertDismiss();

    // A user who has never dismissed the alert sees every canceled activity, because the epoch is
    // used as the start.
    Date since = lastUpdatedDate == null ? MIN_DATE : lastUpdatedDate;

    return PLDependencies.getActivityFinder()
        .getClosedActivitiesForUserSinceDate(user, ActivityStatus.TC_CANCELED, since);
  }

  // ----------------------------- PCF accessors --------------------------------------------------


  /**
   * Go to the detailed Canceled Activities search page
   */
  public static void goToCanceledActivities() {
    User currentUser = User.util.getCurrentUser();
    ActivityStatus status = ActivityStatus.TC_CANCELED;
    Destination searchPageDestination = PCConstructors.ActivitySearch.getDestination(currentUser, status);
    // The cached state for this destination is cleared before navigating, so the search page opens
    // with the current user and canceled status rather than restored criteria.
    PLDependencies.getNavigator().getAutoSaveCache().clear(searchPageDestination);
    Location searchPage = searchPageDestination.go();
    SearchPanelWidget searchPanel = (SearchPanelWidget) PCFElementFindUtil.findDescendentByClass(searchPage, SearchPanelWidget.class);
    // The search runs immediately, so results appear without the user pressing search. The cast
    // relies on the page containing a SearchPanelWidget.
    searchPanel.search();
  }

}
