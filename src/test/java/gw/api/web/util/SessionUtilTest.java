/*
 * Tests the recent lists kept by SessionUtil: accounts, contacts, and policies or jobs. The lists
 * are read back as SessionItem arrays whose keys, labels and destinations are checked. The lists
 * are stored in the user's preferences, so a new request from WebData.newRequest rebuilds them.
 * With federated data the stored items are JSON. Settings, by contrast, do not survive into a new
 * request.
 */
package gw.api.web.util;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pc.testsupport.WebData;
import com.elnovio.pc.web.controller.FederatedAccountInfo;
import com.elnovio.pc.web.controller.SessionItem;

import entity.Account;
import entity.AccountContact;
import entity.AccountHolder;
import entity.Contact;
import entity.Policy;
import entity.PolicyChange;
import entity.PolicyPeriod;
import entity.Submission;
import entity.User;

import gw.api.domain.account.impl.AccountFinderImpl;
import gw.api.system.PCConfigParameters;
import gw.api.web.userpreference.UserPreferencesOfCurrentUser;
import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import typekey.PolicyPeriodStatus;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SessionUtilTest {
  private TestData data;
  private PolicyData policies;
  private User user;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    policies = new PolicyData(data);
    user = data.user("web");
    AccountFinderImpl.init();
    WebData.startWebTier();
  }

  @AfterEach
  void tearDown() {
    // Reset so federated mode turned on by one test does not carry into the next.
    PCConfigParameters.EnableFederatedData.reset();
  }

  private static List<String> keys(SessionItem[] items) {
    return Arrays.stream(items).map(SessionItem::getKey).collect(Collectors.toList());
  }

  /**
   * Signs in to store the maximum as the user's preference, which the account history then uses as
   * its capacity.
   */
  private void maxRecentAccounts(int max) {
    TestData.signIn(user);
    UserPreferencesOfCurrentUser preferences = new UserPreferencesOfCurrentUser();
    preferences.setMaxRecentAccounts(max);
    preferences.commitUserPreferences();
  }

  @Test
  void recentAccountsKeepTheNewestUpToCapacityAndReloadFromThePreference() {
    Account a1 = policies.account("A1");
    Account a2 = policies.account("A2");
    Account a3 = policies.account("A3");
    data.commit();
    maxRecentAccounts(2);

    WebData.newRequest(user);
    SessionUtil.addAccountToHistory(a1);
    SessionUtil.addAccountToHistory(a2);
    SessionUtil.addAccountToHistory(a3);
    // With capacity 2, adding A1, A2 and A3 keeps the two newest, newest first, and drops A1.
    assertEquals(List.of("A3", "A2"), keys(SessionUtil.getAccountHistory()));
    assertSame(a3, SessionUtil.getSavedAccount());
    // The preference stores the accounts oldest first, joined by a bar.
    assertEquals("A2|A3", new UserPreferencesOfCurrentUser().getLastAccounts());

    WebData.newRequest(user);
    // A new request rebuilds the same list from the stored preference.
    assertEquals(List.of("A3", "A2"), keys(SessionUtil.getAccountHistory()));
    // Index 1 is A2; its destination forwards to the account file with the account number as its
    // argument.
    SessionUtil.getAccountHistory()[1].moveToDestination();
    assertEquals("AccountFileDoRetrievalForward", WebData.topLocation().getName());
    assertArrayEquals(new Object[] {"A2"}, WebData.topLocation().getArgs());
  }

  @Test
  void aDeletedContactDropsOutOfTheRecentContacts() {
    Contact kept = new Contact(data.bundle);
    kept.setName("Kept");
    Contact deleted = new Contact(data.bundle);
    deleted.setName("Deleted");
    data.commit();

    WebData.newRequest(user);
    SessionUtil.addToContactsList(kept);
    SessionUtil.addToContactsList(deleted);
    Bundle bundle = Transaction.newBundle();
    // The contact is deleted in a separate bundle after both contacts were added to the list.
    bundle.delete(deleted);
    bundle.commit();

    WebData.newRequest(user);
    // The deleted contact is left out when the list is read back.
    SessionItem[] contacts = SessionUtil.getContactSessionState();
    assertEquals(List.of("Kept"), Arrays.stream(contacts).map(SessionItem::getLabel).collect(Collectors.toList()));
    contacts[0].moveToDestination();
    assertEquals("ContactForward", WebData.topLocation().getName());
    assertArrayEquals(new Object[] {kept}, WebData.topLocation().getArgs());
  }

  @Test
  void aJobAndAPromotedPeriodRoundTripThroughLastPolicies() {
    Account account = policies.account("A1");
    Contact insured = new Contact(data.bundle);
    insured.setName("Ada Lovelace");
    AccountContact accountContact = new AccountContact(data.bundle);
    accountContact.setContact(insured);
    AccountHolder holder = new AccountHolder(data.bundle);
    holder.setAccountContact(accountContact);
    account.setAccountHolder(holder);
    Policy policy = policies.policy(account, "PersonalAuto");
    Submission submission = policies.job(new Submission(), policy, "S1");
    // The bound period's policy number and edit effective date become the policy item's key and
    // destination arguments.
    PolicyPeriod period = policies.period(submission, PolicyPeriodStatus.TC_BOUND, 1);
    period.setPolicyNumber("P1");
    period.setEditEffectiveDate(day(3));
    period.setPrimaryInsuredName("Ada Lovelace");
    PolicyPeriod draft = policies.period(submission, PolicyPeriodStatus.TC_DRAFT, null);
    PolicyChange change = policies.job(new PolicyChange(), policy, "C1");
    data.commit();

    WebData.newRequest(user);
    // Jobs go in through addPoliciesToList and periods through addToPoliciesList; adding the
    // submission a second time moves it to the front and does not add a duplicate.
    SessionUtil.addPoliciesToList(change);
    SessionUtil.addPoliciesToList(submission);
    SessionUtil.addToPoliciesList(draft);
    SessionUtil.addToPoliciesList(period);
    SessionUtil.addPoliciesToList(submission);
    // Job items are keyed by their numeric ID.
    String jobKey = String.valueOf(submission.getID().getValue());
    String changeKey = String.valueOf(change.getID().getValue());
    // Three items remain: the draft period leaves no item of its own, and the bound period is
    // keyed by P1.
    assertEquals(List.of(jobKey, "P1", changeKey), keys(SessionUtil.getPolicySessionState()));

    WebData.newRequest(user);
    SessionItem[] items = SessionUtil.getPolicySessionState();
    assertEquals(List.of(jobKey, "P1", changeKey), keys(items));
    // Labels are a display key followed by the job number, the insured name and the job subtype;
    // submissions use their own key.
    assertEquals("Java.JobSessionItem.SubmissionLabel S1 Ada Lovelace Submission", items[0].getLabel());
    assertEquals("Java.JobSessionItem.JobLabel C1 Ada Lovelace PolicyChange", items[2].getLabel());
    assertEquals("Java.PolicySessionItem.Label P1 Ada Lovelace", items[1].getLabel());
    items[1].moveToDestination();
    assertEquals("PolicyFileForward", WebData.topLocation().getName());
    // The policy item forwards with its number and the edit effective date, day 3.
    assertArrayEquals(new Object[] {"P1", day(3)}, WebData.topLocation().getArgs());
    items[0].moveToDestination();
    // The job item forwards with the job entity itself.
    assertArrayEquals(new Object[] {submission}, WebData.topLocation().getArgs());
  }

  @Test
  void withFederatedDataTheListsStoreJsonItems() {
    Account account = policies.account("A1");
    account.setPublicID("acc:1");
    data.commit();
    PCConfigParameters.EnableFederatedData.setValue(true);

    WebData.newRequest(user);
    SessionUtil.addAccountToHistory(account);
    // With federated data the stored list is JSON, beginning with the account key.
    assertTrue(new UserPreferencesOfCurrentUser().getLastAccounts().startsWith("{\"key\":\"A1\""));

    WebData.newRequest(user);
    SessionItem item = SessionUtil.getAccountHistory()[0];
    assertInstanceOf(FederatedAccountInfo.class, item);
    item.moveToDestination();
    assertEquals("FederatedAccountForward", WebData.topLocation().getName());
    // The federated item forwards with the account's public ID and its number.
    assertArrayEquals(new Object[] {"acc:1", "A1"}, WebData.topLocation().getArgs());
  }

  @Test
  void settingsLiveInTheWebSession() {
    WebData.newRequest(user);
    SessionUtil.putSetting("tab", "Policy");
    assertEquals("Policy", SessionUtil.getSetting("tab"));
    WebData.newRequest(user);
    // After a new request the setting is gone, unlike the lists above, which are rebuilt from
    // preferences.
    assertEquals(null, SessionUtil.getSetting("tab"));
  }
}
