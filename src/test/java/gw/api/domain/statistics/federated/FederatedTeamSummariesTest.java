/*
 * Runs the team statistics calculator over collector counts and checks the federated summary rows
 * it produces. It also checks how they round-trip through JSON and how the federated team models
 * read them back. The shared TeamData fixture supplies the West group and its users. Tests that
 * switch on EnableFederatedData rely on tearDown to reset it. In the model test, a user is added
 * after the summaries are sent, and the models must still list him. In the tab test, a registered
 * TeamScreenFederatedData plugin returns empty job counts, and the visibility checks must still
 * pass.
 */
package gw.api.domain.statistics.federated;

import com.elnovio.pc.system.statistics.PCTeamStatsCalculator;
import com.elnovio.pc.system.statistics.collectors.TeamStatsCollectorCounts;
import com.elnovio.pc.testsupport.TeamData;
import com.elnovio.pc.web.team.PCTeamModelFactory;
import com.elnovio.pl.multicluster.TeamScreenFederatedDataService;

import entity.Group;
import entity.GroupUser;
import entity.User;

import gw.api.system.PCConfigParameters;
import gw.api.team.TeamModel;
import gw.api.web.team.PCFederatedRootTeamModel;
import gw.api.web.team.PCFederatedTeamModel;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.JobsCountsDTO;
import gw.plugin.multicluster.federateddata.TeamScreenFederatedData;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import typekey.TeamStatsType;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FederatedTeamSummariesTest {
  /**
   * JUnit creates a new test instance per method, so each test gets its own TeamData.
   */
  private final TeamData team = new TeamData();

  @AfterEach
  void tearDown() {
    // Resets the flag so the enabled value set in a test does not leak into later tests.
    PCConfigParameters.EnableFederatedData.reset();
  }

  /**
   * Runs a full calculation and wraps its result nodes; both the JSON test and the sender use this
   * same row set.
   */
  private FederatedTeamSummaryRowResult calculate() {
    PCTeamStatsCalculator calculator = new PCTeamStatsCalculator();
    calculator.calculate(new TeamStatsCollectorCounts());
    return new FederatedTeamSummaryRowResult(calculator.getResultNodes());
  }

  /**
   * Entries come back untyped, so each is cast to FederatedTeamSummaryRow to read its name.
   */
  private static List<String> names(List<?> rows) {
    return rows.stream().map(row -> ((FederatedTeamSummaryRow) row).getName()).toList();
  }

  @Test
  void twoRowsPerStatsRecordWrittenAndReadBackAsJson() throws Exception {
    List<FederatedTeamSummaryRow> rows = calculate().getFederatedTeamSummaryRows();
    // Ten rows: each stats record yields one row per stats type, so two user records give four
    // rows and the other record types two each.
    assertEquals(List.of("User", "User", "User", "User", "Group", "Group", "Misassigned", "Misassigned", "InQueue", "InQueue"),
        rows.stream().map(FederatedTeamSummaryRow::getRecordTypeCode).toList());
    // Rows 2 and 3 are the same user record split by stats type, ByActivity then ByRole.
    assertEquals(List.of("ByActivity", "ByRole"), List.of(rows.get(2).getTeamStatsTypeCode(), rows.get(3).getTeamStatsTypeCode()));
    assertEquals(List.of(1, 1), List.of(rows.get(2).getRenewedRenewals(), rows.get(3).getRenewedRenewals()));
    assertTrue(rows.get(0).isUserSupervisorOfGroup());
    assertEquals(team.west.getPublicID(), rows.get(0).getGroupId());

    // The round trip groups rows by record type code, so each key maps to the slice of rows with
    // that code.
    Map<String, List<FederatedTeamSummaryRow>> read = FederatedTeamSummarySerializationUtil.deserializeFromString(
        FederatedTeamSummarySerializationUtil.writeAsJSONString(rows));
    assertEquals(rows.subList(0, 4), read.get("User"));
    // Rows 8 and 9 are the two InQueue rows in the calculated order.
    assertEquals(rows.subList(8, 10), read.get("InQueue"));
  }

  @Test
  void federatedModelsReadTheSentSummariesWithMissingRowsAdded() {
    PCConfigParameters.EnableFederatedData.setValue(true);
    // East and dave are committed before sending, but dave joins West only afterwards.
    Group east = team.policies.group("East");
    User dave = team.data.user("dave");
    dave.setDisplayName("Dave");
    team.data.commit();
    // Sends the summaries as they stand now, before dave is in West.
    new FederatedPCTeamSummarySender().sendData(calculate());
    GroupUser daveInWest = new GroupUser(team.data.bundle);
    daveInWest.setGroup(team.west);
    daveInWest.setUser(dave);
    team.data.commit();

    PCFederatedRootTeamModel root = (PCFederatedRootTeamModel) PCTeamModelFactory.getInstance().createRootTeamModel();
    assertEquals(List.of("East", "West"), names(root.getFederatedSummary(TeamStatsType.TC_BYROLE).getEntries(0, 10)));
    TeamModel[] top = root.getSubModels();
    PCFederatedTeamModel west = (PCFederatedTeamModel) top[1];
    List<?> rows = west.getFederatedSummary(TeamStatsType.TC_BYROLE).getEntries(0, 10);
    // Alice's name is followed by the supervisor key. Dave is not in the sent data, yet he appears
    // as an added row. Misassigned and InQueue close the list.
    assertEquals(List.of("AliceJava.UserGroupStats.Supervisor", "Bob", "Dave", "Java.Team.Misassigned", "Java.Team.InQueue"), names(rows));
    assertEquals(List.of(1, 0, 1), List.of(((FederatedTeamSummaryRow) rows.get(0)).getOpenSubmissions(),
        ((FederatedTeamSummaryRow) rows.get(2)).getOpenActivities(), ((FederatedTeamSummaryRow) rows.get(4)).getOpenActivities()));
    assertTrue(rows.get(4) instanceof InQueueFederatedTeamSummaryRow);
    // The InQueue row has no misassigned count at all, hence null rather than zero.
    assertNull(((FederatedTeamSummaryRow) rows.get(4)).getMisassignedJobs());
    // The by-activity summary has the same five entries as the by-role one.
    assertEquals(5, west.getFederatedSummary(TeamStatsType.TC_BYACTIVITY).getNumEntries());
  }

  @Test
  void federatedGroupTabsFollowTheServiceCountsAndPassWithoutThem() {
    PCConfigParameters.EnableFederatedData.setValue(true);
    String west = team.west.getPublicID();
    for (int target : new int[] {12, 5}) {
      // Creates two open activities for West through the test service, with target dates day 12
      // and day 5 as epoch millis in the JSON.
      TeamData.SERVICE.createActivity("{\"assignedGroupId\":\"" + west + "\",\"status\":\"open\",\"targetDate\":" + day(target).getTime() + "}");
    }
    // The plugin returns an empty JobsCountsDTO, so no counts for other work orders reach the
    // model.
    Plugins.register(TeamScreenFederatedData.class, new TeamScreenFederatedDataService() {
      @Override
      public JobsCountsDTO getTeamOtherJobsCounts(String userId) {
        return new JobsCountsDTO();
      }
    });
    PCFederatedTeamModel group = (PCFederatedTeamModel) PCTeamModelFactory.getInstance().createGroupTeamModel(team.west);

    // Two open activities are past the cutoff of one row; the counts of other work orders never came.
    assertFalse(group.canViewActivities());
    assertTrue(group.canViewSubmissions());
    assertTrue(group.canViewOtherWorkOrders());
    // The cast selects the PCTeamModel view of the group model to read its display mode.
    assertEquals("", ((gw.api.web.team.PCTeamModel) group).getDisplayMode(true));
  }
}
