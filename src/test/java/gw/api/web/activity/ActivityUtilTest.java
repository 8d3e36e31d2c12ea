/*
 * Tests ActivityUtil and the related assignment and canceled-activity alert helpers against one
 * scene built in setUp. In that scene a quoted submission S1 on account A1 is assigned to the
 * underwriter in an Underwriting group. That group sits under a Root group of a carrier
 * organization. The clock is pinned at day 10, and a web request is open as a user whose role
 * carries one system permission. The activity helper makes open activities on that job for that
 * user in Underwriting, so tests vary only type and status. The tests cover completing, skipping,
 * approving, rejecting, creating with notes, documents and assignment popups, role fallback,
 * owned-activity checks, and local and federated alerts.
 */
package gw.api.web.activity;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pc.testsupport.WebData;
import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pl.domain.community.impl.UserFinderImpl;
import com.elnovio.pl.multicluster.FederatedDataService;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.controller.UserDisplayableException;
import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.search.SearchPanelWidget;

import entity.Activity;
import entity.AssignableQueue;
import entity.Document;
import entity.Group;
import entity.GroupUser;
import entity.Job;
import entity.Note;
import entity.Organization;
import entity.Submission;
import entity.User;

import gw.api.assignment.Assignee;
import gw.api.assignment.RoleAssignee;
import gw.api.domain.activity.impl.ActivityFinderImpl;
import gw.api.domain.community.impl.PCOrganizationFinderImpl;
import gw.assignment.UserAssigneePicker;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import typekey.ActivityStatus;
import typekey.ActivityType;
import typekey.AssignmentSearchType;
import typekey.AssignmentSelectionType;
import typekey.AssignmentStatus;
import typekey.PolicyPeriodStatus;
import typekey.SystemPermissionType;
import typekey.SystemUserType;
import typekey.UserRole;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ActivityUtilTest {
  private TestData data;
  private PolicyData policies;
  private User user;
  private User underwriter;
  private User owner;
  private Group group;
  private Group root;
  private Job job;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    policies = new PolicyData(data);
    // The clock is pinned to day 10, so dates stamped by the code under test, such as close dates,
    // come out as day(10).
    PLDependencies.getSystemClock().setDateTime(day(10));
    user = data.user("user", data.role(SystemPermissionType.TC_ACTRAOWN));
    underwriter = data.user("underwriter");
    owner = data.user("owner");
    user.setDisplayName("User");
    underwriter.setDisplayName("Underwriter");
    // The owner is made the system owner; the role test below expects it to receive activities
    // when no one holds the requested role.
    owner.setSystemUserType(SystemUserType.TC_SYSTEMOWNER);
    Organization carrier = new Organization(data.bundle);
    carrier.setCarrier(true);
    root = policies.group("Root");
    root.setOrganization(carrier);
    group = policies.group("Underwriting");
    group.setOrganization(carrier);
    // Underwriting is a child of Root; the role fallback test expects Root as the assigned group.
    group.setParent(root);
    GroupUser member = new GroupUser(data.bundle);
    member.setGroup(group);
    member.setUser(underwriter);
    job = policies.job(new Submission(), policies.policy(policies.account("A1"), "PA"), "S1");
    policies.period(job, PolicyPeriodStatus.TC_QUOTED, null);
    // The job assignment gives the underwriter the underwriter role; role-based assignment later
    // finds its holder here.
    policies.assign(job, group, underwriter).setRole(UserRole.TC_UNDERWRITER);
    data.commit();
    PLDependencies.setUserFinder(new UserFinderImpl());
    PCOrganizationFinderImpl.init();
    ActivityFinderImpl.init();
    WebData.startWebTier();
    WebData.newRequest(user);
    PCConstructors.PolicySearch.getDestination().go();
  }

  /**
   * Returns an open activity on the job for user in Underwriting, targeted at day 12; only the
   * type differs between calls.
   */
  private Activity activity(ActivityType type) {
    Activity activity = policies.activity(job, user, group, ActivityStatus.TC_OPEN, day(12));
    activity.setType(type);
    return activity;
  }

  @Test
  void completeSkipApproveAndRejectCommitTheActivity() {
    Activity completed = activity(ActivityType.TC_GENERAL);
    Activity skipped = activity(ActivityType.TC_GENERAL);
    Activity approval = activity(ActivityType.TC_APPROVAL);
    Activity declined = activity(ActivityType.TC_APPROVAL);
    Activity general = activity(ActivityType.TC_GENERAL);
    // Two more activities for the bulk skip, which takes an array.
    List<Activity> many = List.of(activity(ActivityType.TC_GENERAL), activity(ActivityType.TC_GENERAL));
    data.commit();
    // The note is not committed here; the last assertion shows that completing the activity stores
    // it.
    Note note = new Note();
    note.setActivity(completed);
    note.setBody("Done");

    assertSame(completed, ActivityUtil.completeActivity(completed, note));
    ActivityUtil.skipActivity(skipped, null);
    ActivityUtil.approveActivity(approval, null);
    ActivityUtil.rejectActivity(declined, null);
    // Approval applies only to approval activities, so the general one is refused and stays open.
    assertThrows(UserDisplayableException.class, () -> ActivityUtil.approveActivity(general, null));
    ActivityUtil.skipActivities(many.toArray(new Activity[0]));

    // Approved and rejected activities both end complete; only getApproved tells them apart.
    assertEquals(List.of(ActivityStatus.TC_COMPLETE, ActivityStatus.TC_SKIPPED, ActivityStatus.TC_COMPLETE,
            ActivityStatus.TC_COMPLETE, ActivityStatus.TC_OPEN, ActivityStatus.TC_SKIPPED, ActivityStatus.TC_SKIPPED),
        List.of(completed, skipped, approval, declined, general, many.get(0), many.get(1)).stream()
            .map(Activity::getStatus).collect(Collectors.toList()));
    assertEquals(List.of(true, false), List.of(approval.getApproved(), declined.getApproved()));
    // The close date is the pinned clock, day 10, not the target day 12.
    assertEquals(day(10), completed.getCloseDate());
    assertSame(note, BeanStore.get(note.getID()));
  }

  @Test
  void createActivityAssignsThroughThePopupAndSavesArraysAndNote() {
    Activity activity = activity(ActivityType.TC_GENERAL);
    // This period link is what later puts the period on the note.
    activity.setPolicyPeriod(job.getLatestPeriod());
    AssignableQueue queue = new AssignableQueue(data.bundle);
    queue.setName("Review");
    queue.setGroup(group);
    // The queue is committed so the popup can offer it as a suggestion.
    data.bundle.commit();
    Document document = new Document();
    List<Object> documents = new ArrayList<>(List.of(document));
    // Documents is filled as a plain list; naming the field in the string array passed to
    // createActivity later is what saves its contents.
    activity.setFieldValue("Documents", documents);
    Note note = new Note();
    note.setTopic("general");
    note.setBody("Please review");

    ActivityAssignmentPopup popup = new ActivityAssignmentPopup(new Activity[] {activity}, user);
    List<Assignee> suggested = popup.getSuggestedAssignees();
    // Suggestions list the users of the activity's group, with the group name in brackets,
    // followed by that group's queue by name.
    assertEquals(List.of("User (Underwriting)", "Underwriter (Underwriting)", "Review"),
        suggested.stream().map(Object::toString).collect(Collectors.toList()));
    popup.setSelectionType(AssignmentSelectionType.TC_FROMSEARCH);
    // With selection from search, the role assignee argument is refused.
    assertThrows(UserDisplayableException.class,
        () -> ActivityUtil.createActivity(activity, note, popup, new RoleAssignee(UserRole.TC_UNDERWRITER)));

    popup.getPicker().setSelection(suggested.get(2));
    // Picking the queue assigns the activity to it and to no user, and the Documents field named
    // in the array is saved alongside.
    assertTrue(ActivityUtil.createActivity(activity, note, popup, null, new String[] {"Documents"}));
    assertSame(queue, activity.getAssignedQueue());
    assertNull(activity.getAssignedUser());
    assertSame(document, BeanStore.get(document.getID()));
    assertSame(activity, note.getActivity());
    // The note is tied to the activity and picks up the activity's policy period.
    assertSame(job.getLatestPeriod(), note.getPolicyPeriod());
    assertSame(note, BeanStore.get(note.getID()));

    Note empty = new Note();
    empty.setTopic("general");
    // A note with a topic but no body is refused.
    assertThrows(UserDisplayableException.class, () -> ActivityUtil.createActivity(activity(ActivityType.TC_GENERAL), empty));
    Activity notSaved = activity(ActivityType.TC_GENERAL);
    // With the top location's model invalidated, createActivity returns false and saves nothing,
    // so the activity stays new.
    WebData.topLocation().invalidateModel();
    assertFalse(ActivityUtil.createActivity(notSaved, null));
    assertTrue(notSaved.isNew());
  }

  @Test
  void roleAssigneeGivesTheRoleHolderElseTheDefaultOwnerInTheRootGroup() {
    Activity withHolder = activity(ActivityType.TC_GENERAL);
    ActivityAssignmentPopup popup = new ActivityAssignmentPopup(new Activity[] {withHolder}, user);
    popup.setSelectionType(AssignmentSelectionType.TC_AUTOMATIC);
    // Automatic selection with an underwriter role assignee gives the user who holds that role on
    // the job's assignment.
    assertTrue(ActivityUtil.createActivity(withHolder, null, popup, new RoleAssignee(UserRole.TC_UNDERWRITER)));
    assertSame(underwriter, withHolder.getAssignedUser());

    Activity withoutHolder = activity(ActivityType.TC_GENERAL);
    // No one holds the auditor role, so the assignment falls back to the system owner in the Root
    // group.
    new RoleAssignee(UserRole.TC_AUDITOR).assignToThis(withoutHolder);
    assertSame(owner, withoutHolder.getAssignedUser());
    assertSame(root, withoutHolder.getAssignedGroup());
    // The user picker allows only user searches.
    assertEquals(List.of(AssignmentSearchType.TC_USER), new UserAssigneePicker().getAllowedAssignmentSearchTypes());
  }

  @Test
  void viewedPreviousUserAndOwnedActivityChecks() {
    Activity committed = activity(ActivityType.TC_GENERAL);
    data.commit();
    ActivityUtil.markActivityAsViewed(committed);
    assertTrue(committed.isViewed());

    Activity fresh = activity(ActivityType.TC_GENERAL);
    ActivityUtil.setPreviousUserOnNewActivity(fresh, underwriter);
    // The previous user is set only on new activities; the committed one keeps null.
    ActivityUtil.setPreviousUserOnNewActivity(committed, underwriter);
    assertSame(underwriter, fresh.getPreviousUser());
    assertNull(committed.getPreviousUser());
    // A null previous user is refused.
    assertThrows(IllegalArgumentException.class, () -> ActivityUtil.setPreviousUserOnNewActivity(fresh, null));

    assertTrue(ActivityUtil.canSkipOwnedActivity(ActivityType.TC_GENERAL, ActivityStatus.TC_OPEN, AssignmentStatus.TC_ASSIGNED, null, false));
    // A non-null fourth argument, or true as the fifth below, each turns skipping off for an
    // otherwise skippable open assigned general activity.
    assertFalse(ActivityUtil.canSkipOwnedActivity(ActivityType.TC_GENERAL, ActivityStatus.TC_OPEN, AssignmentStatus.TC_ASSIGNED, "Q", false));
    assertFalse(ActivityUtil.canSkipOwnedActivity(ActivityType.TC_GENERAL, ActivityStatus.TC_OPEN, AssignmentStatus.TC_ASSIGNED, null, true));
    // An approval activity can't be completed through the owned-activity check.
    assertFalse(ActivityUtil.canCompleteOwnedActivity(ActivityType.TC_APPROVAL, ActivityStatus.TC_OPEN, AssignmentStatus.TC_ASSIGNED, null));
    assertTrue(ActivityUtil.canAssignOwnedActivity());
    // Only user was given the role from setUp; a request as the underwriter, who has no role,
    // can't assign.
    WebData.newRequest(underwriter);
    assertFalse(ActivityUtil.canAssignOwnedActivity());
  }

  @Test
  void canceledActivitiesAlertSinceTheLastDismissal() {
    Activity canceled = activity(ActivityType.TC_GENERAL);
    canceled.setStatus(ActivityStatus.TC_CANCELED);
    data.commit();
    // The commit stamps the update time; canceled on day 5.
    canceled.setUpdateTime(day(5));
    // No dismissal is stored yet, so the cancel on day 5 counts.
    assertTrue(CanceledActivitiesAlertUtil.hasCanceledActivitiesSinceLastDismissed());

    // Dismissing stores the clock time, day 10: the cancel on day 5 is older and no longer counts,
    // while one on day 11 is newer and does.
    CanceledActivitiesAlertUtil.onDismiss();
    assertFalse(CanceledActivitiesAlertUtil.hasCanceledActivitiesSinceLastDismissed());
    canceled.setUpdateTime(day(11));
    assertTrue(CanceledActivitiesAlertUtil.hasCanceledActivitiesSinceLastDismissed());

    Destination search = PCConstructors.ActivitySearch.getDestination(user, ActivityStatus.TC_CANCELED);
    PLDependencies.getNavigator().getAutoSaveCache().put(search, "old criteria");
    // Going to canceled activities clears the saved criteria for that search destination and runs
    // the search, which finds the one canceled activity.
    CanceledActivitiesAlertUtil.goToCanceledActivities();
    assertEquals("ActivitySearch", WebData.topLocation().getName());
    assertNull(PLDependencies.getNavigator().getAutoSaveCache().get(search));
    assertEquals(1, ((SearchPanelWidget) WebData.topLocation().getLocationWidget().getChildren().get(0)).getSearchCount());

    FederatedDataService service = new FederatedDataService();
    // With the federated plugin registered, the federated alert reads from the service, here one
    // activity for user closed on day 11.
    Plugins.register(IFederatedDataPlugin.class, service);
    service.createActivity("{\"assignedUserId\":\"" + user.getPublicID() + "\",\"status\":\"canceled\",\"closeDate\":" + day(11).getTime() + "}");
    assertTrue(FederatedCanceledActivitiesAlertUtil.hasCanceledActivitiesSinceLastDismissed());
    // Dismissing at day 12 falls after that day 11 close, so the federated alert clears too; both
    // alerts read the same dismissal.
    PLDependencies.getSystemClock().setDateTime(day(12));
    CanceledActivitiesAlertUtil.onDismiss();
    assertFalse(FederatedCanceledActivitiesAlertUtil.hasCanceledActivitiesSinceLastDismissed());
  }
}
