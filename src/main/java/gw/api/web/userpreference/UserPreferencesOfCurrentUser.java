/*
 * Reads and writes the current user's preferences as named values in a keyed store reached through
 * the inherited getUserPreference and setUserPreference. Each public getter and setter pair passes
 * its constant name to a private helper that fixes the key to pc_user_preferences, while a
 * protected pair uses pc_user_preferences_extension instead. Values come back through an unchecked
 * cast, so each getter's declared type must match what its setter stored, and a missing value
 * comes back as null. The three maximum-count setters validate before writing, and two preferences
 * are converted on the way in and out: the startup page is kept as its code and the alert
 * dismissal time as milliseconds.
 */
package gw.api.web.userpreference;

import com.elnovio.pc.web.userpreference.UserPreferencesOfCurrentUserBase;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import typekey.StartupPage;

public class UserPreferencesOfCurrentUser extends UserPreferencesOfCurrentUserBase {

  /**
   * Names of entries in the pc_user_preferences store; each must be read back with the type its
   * setter writes, for example MaxRecentAccounts as an Integer.
   */
  public static final String MAX_RECENT_ACCOUNTS = "MaxRecentAccounts";
  public static final String MAX_RECENT_CONTACTS = "MaxRecentContacts";
  public static final String MAX_RECENT_POLICIESANDJOBS = "MaxRecentPoliciesAndJobs";
  public static final String LAST_ACCOUNTS = "LastAccounts";
  public static final String LAST_CONTACTS = "LastContacts";
  public static final String LAST_POLICIES = "LastPolicies";
  public static final String STARTUP_PAGE = "StartupPage";
  public static final String EMAIL_ON_ACT_ASSIGN = "EmailOnActAssign";
  public static final String CANCEL_ALERT_DISMISS = "CancelAlertDismiss";

  /**
   * Printing preferences, kept in the same default store as the names above.
   */
  public static final String SHOW_PRINT_PREVIEW = "ShowPrintPreview";
  public static final String PRINT_PAGE_NUMS = "PrintPageNums";
  public static final String ROTATE_TABLES = "RotateTables";
  public static final String PRINT_MARGINS = "PrintMargins";

  /**
   * Accessors for the separate pc_user_preferences_extension key; nothing in this class calls
   * them, and being protected they are reachable from subclasses.
   */
  protected<T> T getExtendedUserPreference(String preferenceName) {
    return getUserPreferenceWithKey("pc_user_preferences_extension", preferenceName);
  }

  protected<T> void setExtendedUserPreference(String preferenceName, T value) {
    setUserPreferenceWithKey("pc_user_preferences_extension", preferenceName, value);
  }

  private<T> T getDefaultUserPreference(String preferenceName) {
    return getUserPreferenceWithKey("pc_user_preferences", preferenceName);
  }

  private<T> void setDefaultUserPreference(String preferenceName, T value) {
    setUserPreferenceWithKey("pc_user_preferences", preferenceName, value);
  }

  /**
   * Unwraps the Optional from the base class and returns null when no value is stored. The cast to
   * T is unchecked, so a type mismatch surfaces as a ClassCastException where the caller uses the
   * result, not here.
   */
  private<T> T getUserPreferenceWithKey(String preferenceKey, String preferenceName) {
    Optional<Object> preferenceOptional = getUserPreference(preferenceKey, preferenceName);
    if (preferenceOptional.isPresent()) {
        Object value = preferenceOptional.get();
        return (T) value;
    }
    return null;
  }

  private<T> void setUserPreferenceWithKey(String preferenceKey, String preferenceName, T value) {
    setUserPreference(preferenceKey, preferenceName, value);
  }

  // Last accounts
  public String getLastAccounts() {
    return getDefaultUserPreference(LAST_ACCOUNTS);
  }
  public void setLastAccounts(String accounts) {
    setDefaultUserPreference(LAST_ACCOUNTS, accounts);
  }

  // Last contacts
  public String getLastContacts() {
    return getDefaultUserPreference(LAST_CONTACTS);
  }
  public void setLastContacts(String contacts) {
     setDefaultUserPreference(LAST_CONTACTS, contacts);
  }

  // Last policies
  public String getLastPolicies() {
    return getDefaultUserPreference(LAST_POLICIES);
  }
  public void setLastPolicies(String policies) {
    setDefaultUserPreference(LAST_POLICIES, policies);
  }

  // Max recent accounts
  public Integer getMaxRecentAccounts() {
    return getDefaultUserPreference(MAX_RECENT_ACCOUNTS);
  }
  public void setMaxRecentAccounts(Integer maxRecentAccounts) {
    // Validation runs before the write, so an out-of-range count throws and the
    // setDefaultUserPreference call is never reached.
    checkMaxRecentAccountsValid(maxRecentAccounts);
    setDefaultUserPreference(MAX_RECENT_ACCOUNTS, maxRecentAccounts);
  }

  // Max recent contacts
  public Integer getMaxRecentContacts() {
    return getDefaultUserPreference(MAX_RECENT_CONTACTS);
  }
  public void setMaxRecentContacts(Integer maxRecentContacts) {
    checkMaxRecentContactsValid(maxRecentContacts);
    setDefaultUserPreference(MAX_RECENT_CONTACTS, maxRecentContacts);
  }

  // Max recent policies and jobs
  public Integer getMaxRecentPoliciesAndJobs() {
    return getDefaultUserPreference(MAX_RECENT_POLICIESANDJOBS);
  }
  public void setMaxRecentPoliciesAndJobs(Integer maxRecentPolicyandjobs) {
    checkMaxRecentPoliciesAndJobsValid(maxRecentPolicyandjobs);
    setDefaultUserPreference(MAX_RECENT_POLICIESANDJOBS, maxRecentPolicyandjobs);
  }

  // Email notification on activity assignment
  public Boolean getEmailOnActAssign() {
    return getDefaultUserPreference(EMAIL_ON_ACT_ASSIGN);
  }
  public void setEmailOnActAssign(Boolean emailOnActAssign) {
    setDefaultUserPreference(EMAIL_ON_ACT_ASSIGN, emailOnActAssign);
  }

  // Startup page; falls back to the first available page and stores it
  public StartupPage getStartupPage() {
    // The stored value is the typekey's code string, as written by setStartupPage, and is turned
    // back into a StartupPage here; a stored value that is not a String fails this cast.
    StartupPage startupPage = StartupPage.getTypeKey((String)getDefaultUserPreference(UserPreferencesOfCurrentUser.STARTUP_PAGE));
    // When the lookup gives null, the first typekey from getTypeKeys(false) is chosen and saved,
    // so later reads find it directly; if that list is empty the method returns null and saves
    // nothing.
    if (startupPage == null) {
      List<StartupPage> startupPages = StartupPage.TYPE.get().getTypeKeys(false);
      if (!startupPages.isEmpty()) {
        startupPage = startupPages.get(0);
        setStartupPage(startupPage);
      }
    }
    return startupPage;
  }

  public void setStartupPage(StartupPage startupPage) {
    // Only the code is stored; null is rejected with a user-displayable error that is given the
    // preference name.
    if (startupPage != null) {
      setDefaultUserPreference(UserPreferencesOfCurrentUser.STARTUP_PAGE, startupPage.getCode());
    } else {
      throw new UserDisplayableException(new DisplayKey("Java.Error.UserPreference.InvalidValue"), UserPreferencesOfCurrentUser.STARTUP_PAGE, startupPage);
    }
  }

  // Time at which the cancellation alert was dismissed
  public Date getCancelAlertDismiss() {
    // Stored as epoch milliseconds: a Date whose getTime() is 1000 is saved as 1000L and read back
    // as an equal Date, while a stored null gives a null Date.
    Long time = (Long)getDefaultUserPreference(CANCEL_ALERT_DISMISS);
    return time  == null ? null : new Date(time);
  }
  public void setCancelAlertDismiss(Date cancelAlertDismiss) {
    // A null Date stores null rather than throwing.
    Long time = cancelAlertDismiss == null ? null : cancelAlertDismiss.getTime();
    setDefaultUserPreference(CANCEL_ALERT_DISMISS, time);
  }

  //Show print preview
  public Boolean getShowPrintPreview() {
    return (Boolean)getDefaultUserPreference(SHOW_PRINT_PREVIEW);
  }
  public void setShowPrintPreview(Boolean showPrintPreview) {
    setDefaultUserPreference(SHOW_PRINT_PREVIEW, showPrintPreview);
  }
  //Print page numbers
  public Boolean getPrintPageNums() {
    return (Boolean)getDefaultUserPreference(PRINT_PAGE_NUMS);
  }
  public void setPrintPageNums(Boolean printPageNums) {
    setDefaultUserPreference(PRINT_PAGE_NUMS, printPageNums);
  }
  //Rotate tables
  public Boolean getRotateTables() {
    return (Boolean)getDefaultUserPreference(ROTATE_TABLES);
  }
  public void setRotateTables(Boolean rotateTables) {
    setDefaultUserPreference(ROTATE_TABLES, rotateTables);
  }
  // Print margins
  public Double getPrintMargins() {
    // The value must have been stored as a Double; an Integer would fail this cast.
    return (Double)getDefaultUserPreference(PRINT_MARGINS);
  }
  public void setPrintMargins(Double printMargins) {
    setDefaultUserPreference(PRINT_MARGINS, printMargins);
  }

  /**
   * Accepts null or a value from 1 to 10 inclusive: 10 passes, while 11 or 0 throws. The 10 is
   * passed to the exception as a message argument.
   */
  private void checkMaxRecentAccountsValid(Integer value) {
    if (value != null) {
      if ((value > 10) || (value <= 0)) {
        throw new UserDisplayableException(new DisplayKey("Java.Error.UserPreference.MaxRecentAccountsInvalid"), 10);
      }
    }
  }

  /**
   * Same rule and bound as checkMaxRecentAccountsValid, with its own message key.
   */
  private void checkMaxRecentPoliciesAndJobsValid(Integer value) {
    if (value != null) {
      if ((value > 10) || (value <= 0)) {
        throw new UserDisplayableException(new DisplayKey("Java.Error.UserPreference.MaxRecentPoliciesAndJobsInvalid"), 10);
      }
    }
  }

  /**
   * Same rule and bound as checkMaxRecentAccountsValid, with its own message key.
   */
  private void checkMaxRecentContactsValid(Integer value) {
    if (value != null) {
      if ((value > 10) || (value <= 0)) {
        throw new UserDisplayableException(new DisplayKey("Java.Error.UserPreference.MaxRecentContactsInvalid"), 10);
      }
    }
  }
}
