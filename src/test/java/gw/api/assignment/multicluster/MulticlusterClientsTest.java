/*
 * Tests the activity and job assignment REST clients against an in-process server. Each test
 * starts the server, points the ClusterUrlTemplate setting at it and clears plugins; teardown
 * stops the server and undoes both. Batch calls return one response per sub-request, in order,
 * with 4xx for rejected items and 5xx for each item when the cluster cannot be reached. Further
 * tests cover non-Latin-1 identifiers, the optional bearer-token auth plugin and which cluster
 * entries count as local to the configured shard.
 */
package gw.api.assignment.multicluster;

import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.multicluster.BearerTokenAuthPlugin;
import com.elnovio.pl.multicluster.ClusterRestServer;

import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.system.PCConfigParameters;
import gw.api.system.PLConfigParameters;
import gw.plugin.Plugins;
import gw.plugin.multicluster.auth.PCAPIAuthPlugin;
import gw.plugin.multicluster.resolver.ClusterInfoDTO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import typekey.UserRole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MulticlusterClientsTest {
  private final ClusterRestServer server = new ClusterRestServer();
  /**
   * Maps every cluster ID to the same URL. It reads the setting on each call, so a later change to
   * the setting takes effect.
   */
  private Function<String, String> clusterUrls;

  @BeforeEach
  void startServer() throws Exception {
    TestData.fresh();
    // No auth plugin may be registered from an earlier test, or the missing-header check would
    // fail.
    Plugins.clear();
    server.start();
    // The setting that points the clients at the other cluster, as the product's provider reads it.
    PCConfigParameters.ClusterUrlTemplate.setValue(server.getBaseUri());
    clusterUrls = clusterId -> PCConfigParameters.ClusterUrlTemplate.getValue();
  }

  @AfterEach
  void stopServer() {
    server.stop();
    PCConfigParameters.ClusterUrlTemplate.reset();
    Plugins.clear();
  }

  /**
   * Builds an assign action for one activity, always to user "u1" in group "g1" as underwriter.
   */
  private static ActivityActionContext assign(String activityId) {
    return ActivityActionContext.assignActionBuilder()
        .withActivityId(activityId).withAssigneeGroupId("g1").withAssigneeUserId("u1").withAssigneeRole(UserRole.TC_UNDERWRITER).build();
  }

  @Test
  void assignSkipAndCompleteActivitiesInOneBatchEach() {
    server.addActivity("a1");
    server.addActivity("a2");
    ActivityCommonAPIClient client = new ActivityCommonAPIClient(clusterUrls);

    // One batch holds a known activity and an unknown one. The first sub-request succeeds and the
    // second gets a 4xx, without failing the whole batch.
    FederatedBatchAPIResponse assigned = client.assignActivities("c2", List.of(assign("a1"), assign("nope")));
    assertEquals(2, assigned.getResponses().size());
    assertFalse(assigned.getResponses().get(0).is4xx());
    assertTrue(assigned.getResponses().get(1).is4xx());
    assertEquals("u1", server.getActivity("a1").get("userId"));
    // The role is sent by its display name, "Underwriter", not its code.
    assertEquals("Underwriter", server.getActivity("a1").get("role"));

    ActivityActionContext skip = ActivityActionContext.builder().withActionType(ActivityActionContext.ActionType.SKIP).withActivityId("a2").build();
    assertFalse(client.skipActivities("c2", List.of(skip)).getResponses().get(0).is4xx());
    assertEquals("skipped", server.getActivity("a2").get("status"));
    ActivityActionContext complete = ActivityActionContext.builder().withActionType(ActivityActionContext.ActionType.COMPLETE).withActivityId("a2").build();
    // Once a2 is skipped, the server rejects completing it with a 4xx.
    assertTrue(client.completeActivities("c2", List.of(complete)).getResponses().get(0).is4xx());
  }

  @Test
  void anUnreachableClusterGivesOne500PerSubRequest() {
    // With the server stopped, the client reports a 5xx for each of the two sub-requests rather
    // than throwing.
    server.stop();
    FederatedBatchAPIResponse response = new ActivityCommonAPIClient(clusterUrls).assignActivities("c2", List.of(assign("a1"), assign("a2")));
    assertEquals(2, response.getResponses().size());
    assertTrue(response.getResponses().stream().allMatch(FederatedBatchAPIResponse.Response::is5xx));
  }

  @Test
  void assignsAJobRoleWithNamesBeyondLatin1() throws Exception {
    server.addJob("job:1");
    TestData data = TestData.fresh();
    Group group = new Group(data.bundle);
    // Public IDs with characters outside Latin-1 must reach the server intact, which the stored
    // "group/user" assignee string confirms.
    group.setPublicID("grp:Łódź");
    User user = data.user("Zoë");
    user.setPublicID("usr:Zoë");
    GroupUser groupUser = new GroupUser(data.bundle);
    groupUser.setGroup(group);
    groupUser.setUser(user);
    JobAssignmentAPIClient client = new JobAssignmentAPIClient(clusterUrls);

    assertFalse(client.assignJob("c2", groupUser, UserRole.TC_UNDERWRITER, "job:1").is4xx());
    assertEquals("grp:Łódź/usr:Zoë", server.getJobAssignee("job:1", "Underwriter"));
    // Assigning an unknown job gives a 4xx.
    assertTrue(client.assignJob("c2", groupUser, UserRole.TC_UNDERWRITER, "job:2").is4xx());
  }

  @Test
  void theAuthPluginAddsItsHeaderOnlyWhenEnabled() throws Exception {
    server.addJob("j");
    GroupUser groupUser = new GroupUser();
    groupUser.setGroup(new Group());
    groupUser.setUser(new User());
    JobAssignmentAPIClient client = new JobAssignmentAPIClient(clusterUrls);

    client.assignJob("c2", groupUser, UserRole.TC_CREATOR, "j");
    // Without an auth plugin, no Authorization header is sent at all.
    assertNull(server.getLastAuthorization());
    Plugins.register(PCAPIAuthPlugin.class, new BearerTokenAuthPlugin("t0k"));
    client.assignJob("c2", groupUser, UserRole.TC_CREATOR, "j");
    assertEquals("Bearer t0k", server.getLastAuthorization());
  }

  @Test
  void clusterInfoIsLocalForTheConfiguredShard() {
    // The JSON maps account keys to shard names. An entry is local only when its shard equals the
    // ShardId setting, which here is "default".
    Map<String, ClusterInfoDTO> clusters = ClusterInfoDTO.from("{\"acc1\":\"default\",\"acc2\":\"east\"}");
    assertTrue(clusters.get("acc1").isLocal());
    assertFalse(clusters.get("acc2").isLocal());
    assertEquals("default", PLConfigParameters.ShardId.getValue());
    // Input that is not JSON throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> ClusterInfoDTO.from("not json"));
  }
}
