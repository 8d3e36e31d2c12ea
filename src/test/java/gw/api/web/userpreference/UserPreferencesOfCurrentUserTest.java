/*
 * Tests the preferences of the signed-in user. Setters check their range and throw
 * UserDisplayableException, and set values stay in the object until commitUserPreferences. A new
 * instance then reads them back, and the user's pc_user_preferences map holds the stored form.
 * setUp signs in a freshly committed user, so each test starts with no stored preferences.
 */
package gw.api.web.userpreference;

import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.User;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;

import typekey.StartupPage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UserPreferencesOfCurrentUserTest {
  private User user;

  @BeforeEach
  void setUp() {
    TestData data = TestData.fresh();
    user = data.user("prefs");
    data.commit();
    TestData.signIn(user);
  }

  @Test
  void valuesReachTheStoreOnCommitAndOutOfRangeMaximumsAreRefused() {
    UserPreferencesOfCurrentUser preferences = new UserPreferencesOfCurrentUser();
    // 11 and 0 fall outside the accepted ranges for these counts.
    assertThrows(UserDisplayableException.class, () -> preferences.setMaxRecentAccounts(11));
    assertThrows(UserDisplayableException.class, () -> preferences.setMaxRecentContacts(0));
    preferences.setMaxRecentPoliciesAndJobs(10);
    preferences.setCancelAlertDismiss(new Date(1000));
    // Before the commit a fresh instance sees nothing, so set values live only in the object that
    // set them.
    assertNull(new UserPreferencesOfCurrentUser().getMaxRecentPoliciesAndJobs());

    preferences.commitUserPreferences();
    UserPreferencesOfCurrentUser reread = new UserPreferencesOfCurrentUser();
    assertEquals(10, reread.getMaxRecentPoliciesAndJobs());
    // Values never set stay null after the commit.
    assertNull(reread.getMaxRecentAccounts());
    assertEquals(new Date(1000), reread.getCancelAlertDismiss());
    // The date is stored as its epoch millis, a Long.
    assertEquals(1000L, user.getUserPreferences().get("pc_user_preferences").get("CancelAlertDismiss"));
  }

  @Test
  void startupPageFallsBackToTheFirstTypekeyAndIsStored() {
    UserPreferencesOfCurrentUser preferences = new UserPreferencesOfCurrentUser();
    // With nothing stored, the startup page is the first of StartupPage.getTypeKeys(false), and
    // the commit stores its code.
    assertEquals(StartupPage.getTypeKeys(false).get(0), preferences.getStartupPage());
    preferences.commitUserPreferences();
    assertEquals(StartupPage.getTypeKeys(false).get(0).getCode(),
        user.getUserPreferences().get("pc_user_preferences").get("StartupPage"));
    preferences.setStartupPage(StartupPage.TC_POLICYSEARCH);
    assertEquals(StartupPage.TC_POLICYSEARCH, preferences.getStartupPage());
    // A null startup page is refused.
    assertThrows(UserDisplayableException.class, () -> preferences.setStartupPage(null));
  }
}
