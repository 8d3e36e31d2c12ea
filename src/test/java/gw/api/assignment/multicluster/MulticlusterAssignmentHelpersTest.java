/*
 * Tests the multicluster assignment helpers. A minimal builder subclass records what the
 * suggested-assignee base adds, which shows how the base filters queues by the signed-in user's
 * groups and drops inactive, temporary or groupless users. Other tests cover an assignee that
 * delegates assignment to the one it wraps, the queue-pick permission check, and a search that
 * collects typed rows from iterators nested in a page's widget tree. Setup installs real user and
 * group finders and builds a group with one member, which each test uses.
 */
package gw.api.assignment.multicluster;

import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.domain.community.impl.GroupFinderImpl;
import com.elnovio.pl.domain.community.impl.UserFinderImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exception.InsufficientPermissionException;
import com.elnovio.pl.web.iterator.IteratorWidget;
import com.elnovio.pl.web.widget.LocationWidget;
import com.elnovio.pl.web.widget.Widget;

import entity.Activity;
import entity.AssignableQueue;
import entity.Credential;
import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.assignment.Assignee;
import gw.api.assignment.SuggestedAssigneeBuilder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import typekey.SystemPermissionType;
import typekey.UserRole;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MulticlusterAssignmentHelpersTest {
  private TestData data;
  private Group group;
  private User member;

  /** The smallest builder a page would write: it collects what the base adds. */
  static class CollectingBuilder extends MulticlusterSuggestedAssigneeBuilderBase {
    /**
     * Records every addAssignee call in call order, so the assertion checks both which assignees
     * were added and their order.
     */
    final List<Object> added = new ArrayList<>();

    @Override
    public List<Assignee> getSuggestedAssignees() {
      // Returns an empty list, because the test only inspects what the base passes to addAssignee.
      return new ArrayList<>();
    }

    /**
     * Queues are added before the user, so any queue always comes first in the added list.
     */
    void suggest(String userPublicId, String groupPublicId) {
      addQueues();
      addUser(userPublicId, groupPublicId);
    }

    @Override
    protected void addAssignee(AssignableQueue queue) {
      added.add(queue);
    }

    @Override
    protected void addAssignee(User user, Group group) {
      added.add(user);
    }

    @Override
    protected void addAssignee(UserRole userRole) {
      added.add(userRole);
    }
  }

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    // Real finders let the base class resolve the public IDs passed to addUser against this test's
    // bundle.
    PLDependencies.setUserFinder(new UserFinderImpl());
    PLDependencies.setGroupFinder(new GroupFinderImpl());
    group = new Group(data.bundle);
    member = user("member", true);
    GroupUser groupUser = new GroupUser(data.bundle);
    groupUser.setGroup(group);
    groupUser.setUser(member);
  }

  /**
   * The credential's active flag decides whether the base treats the user as active.
   */
  private User user(String name, boolean active) {
    User user = data.user(name);
    Credential credential = new Credential(data.bundle);
    credential.setActive(active);
    user.setCredential(credential);
    return user;
  }

  @Test
  void suggestsTheQueuesTheCurrentUserSeesAndOnlyActivePermanentUsers() {
    AssignableQueue queue = new AssignableQueue(data.bundle);
    queue.setGroup(group);
    // This queue belongs to a group the member is not in, so it must not be suggested.
    new AssignableQueue(data.bundle).setGroup(new Group(data.bundle));
    User inactive = user("inactive", false);
    User temporary = user("temp", true);
    temporary.setFieldValue("Temporary", true);
    data.commit();
    // Queue suggestions depend on the signed-in user, here the group's only member.
    TestData.signIn(member);

    CollectingBuilder builder = new CollectingBuilder();
    builder.suggest(member.getPublicID(), group.getPublicID());
    // The inactive user, the temporary user and the member with a null group are all rejected. The
    // member appears only once, from suggest.
    builder.addUser(inactive, group);
    builder.addUser(temporary, group);
    builder.addUser(member, null);
    assertEquals(List.of(queue, member), builder.added);
  }

  @Test
  void anAssigneeAssignsThroughTheOneItStandsFor() {
    data.commit();
    Activity activity = new Activity(data.bundle);
    // The wrapper is built from a user-in-group assignee. Assigning through it sets the activity's
    // user and group to that member and group.
    MulticlusterAssignee assignee = new MulticlusterAssignee.Builder(SuggestedAssigneeBuilder.userInGroup(member, group))
        .withUserId(member.getPublicID()).withGroupId(group.getPublicID()).withRole(UserRole.TC_UNDERWRITER).build();
    assignee.assignToThis(activity);
    assertSame(member, activity.getAssignedUser());
    assertSame(group, activity.getAssignedGroup());
  }

  @Test
  void pickingFromAQueueNeedsThePermission() {
    AssignableQueue queue = new AssignableQueue(data.bundle);
    User picker = data.user("picker", data.role(SystemPermissionType.TC_ACTQUEUEPICK));
    data.commit();
    // The base class is instantiated through an empty anonymous subclass.
    MulticlusterAssignableQueueUtilBase util = new MulticlusterAssignableQueueUtilBase() {
    };

    // The check fails with no user signed in and with a user lacking the queue-pick permission. It
    // passes only for the user whose role grants it.
    TestData.signIn(null);
    assertThrows(InsufficientPermissionException.class, () -> util.checkPermissions(List.of(queue)));
    TestData.signIn(member);
    assertThrows(InsufficientPermissionException.class, () -> util.checkPermissions(List.of(queue)));
    TestData.signIn(picker);
    util.checkPermissions(List.of(queue));
  }

  @Test
  void findsTheRowsOfATypeOnAPage() {
    Activity first = new Activity();
    Activity second = new Activity();
    LocationWidget page = new LocationWidget();
    Widget panel = page.addChild(new Widget());
    // The iterators sit one level below the page inside a panel, so the search must descend
    // through child widgets. Only the Activity iterator's rows match the type.
    panel.addChild(new IteratorWidget(User.TYPE.get(), () -> List.of(member)));
    panel.addChild(new IteratorWidget(Activity.TYPE.get(), () -> Arrays.asList(first, second)));

    assertArrayEquals(new Activity[] {first, second}, LocationObjectSearchUtil.findByType(() -> page, Activity.TYPE.get()));
    // A page with no matching iterator gives an empty array. When a message key is passed, the
    // same empty result throws instead.
    assertEquals(0, LocationObjectSearchUtil.findByType(LocationWidget::new, Activity.TYPE.get()).length);
    assertThrows(RuntimeException.class, () -> LocationObjectSearchUtil.findByType(LocationWidget::new, Activity.TYPE.get(), "Web.NoActivities"));
  }
}
