/*
 * Checks the team screen built over the TeamData team. It covers the tree of models under the
 * root, the activities and jobs each model lists, display modes and titles, and, once the stats
 * calculator has run, the summary rows and tab checks that read the committed stats. JUnit makes a
 * new instance per test method, so each test gets a fresh TeamData on a fresh store at day 10.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pc.system.statistics.PCTeamStatsCalculator;
import com.elnovio.pc.system.statistics.collectors.TeamStatsCollectorCounts;
import com.elnovio.pc.testsupport.TeamData;

import entity.Job;

import gw.api.team.TeamModel;
import gw.api.web.team.PCDefaultTeamModel;
import gw.api.web.team.PCRootTeamModel;
import gw.api.web.team.summaryrow.InQueueTeamSummaryRow;
import gw.api.web.team.summaryrow.TeamSummaryRow;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import typekey.TeamStatsType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PCTeamModelFactoryTest {
  private final TeamData team = new TeamData();

  /**
   * Copies items in iteration order so they can be compared as a list.
   */
  private static <T> List<T> list(Iterable<T> rows) {
    List<T> list = new ArrayList<>();
    rows.forEach(list::add);
    return list;
  }

  /**
   * Reduces jobs to their numbers, which in this team are S1, R1 or C1.
   */
  private static List<String> jobNumbers(Iterable<Job> jobs) {
    return list(jobs).stream().map(Job::getJobNumber).toList();
  }

  @Test
  void theTreeOfARootGroupItsMembersAndItsSpecialEntries() {
    PCRootTeamModel root = (PCRootTeamModel) PCTeamModelFactory.getInstance().createRootTeamModel();
    // No stats have been calculated yet in this test, so the root reports never calculated.
    assertEquals("Java.Team.NeverCalculated", root.getLastCalculated());
    TeamModel[] top = root.getSubModels();
    // The root holds West and then a misassigned entry. West holds a user model for each of Alice
    // and Bob, then its own misassigned and in-queue entries.
    assertEquals(List.of(PCGroupTeamModel.class, PCMisassignedTeamModel.class), Arrays.stream(top).map(Object::getClass).toList());
    PCGroupTeamModel west = (PCGroupTeamModel) top[0];
    TeamModel[] children = west.getSubModels();
    assertEquals(List.of(PCUserTeamModel.class, PCUserTeamModel.class, PCMisassignedTeamModel.class, PCInQueueTeamModel.class),
        Arrays.stream(children).map(Object::getClass).toList());

    // West lists its three activities assigned in the group. The queued activity, which has no
    // assigned group, is listed by the root and by the in-queue entry instead.
    assertEquals(3, list(west.getActivities()).size());
    assertEquals(List.of("S1"), jobNumbers(west.getSubmissions()));
    assertEquals(List.of("R1"), jobNumbers(west.getRenewals()));
    // C1 is a policy change, so it counts among other work orders rather than submissions or
    // renewals.
    assertEquals(List.of("C1"), jobNumbers(west.getOtherWorkOrders()));
    assertEquals(List.of(team.queued), list(root.getActivities()));

    PCUserTeamModel alice = (PCUserTeamModel) children[0];
    assertEquals(1, list(alice.getActivities()).size());
    assertEquals(List.of("S1"), jobNumbers(alice.getSubmissions()));
    // R1 is Bob's, so Alice has no renewals.
    assertEquals(List.of(), jobNumbers(alice.getRenewals()));
    assertEquals("Web.Team.Summary.ViewJobs.ByRole Web.Team.Summary.ViewJobs.AndByActivity", alice.getDisplayMode(true));
    assertEquals("", alice.getDisplayMode(false));
    assertEquals("Web.Team.Summary.ViewJobs.ByRole", ((PCUserTeamModel) children[1]).getDisplayMode(true));
    assertFalse(alice.hasSummaryPage());
    // A user model has no summary page, so asking it for a summary throws rather than returning
    // rows.
    assertThrows(UnsupportedOperationException.class, () -> alice.getSummary(TeamStatsType.TC_BYROLE));

    PCMisassignedTeamModel misassigned = (PCMisassignedTeamModel) children[2];
    // Carol is not a member of West, so her activity in West is listed under the misassigned
    // entry.
    assertEquals(team.carol, list(misassigned.getActivities()).get(0).getAssignedUser());
    assertEquals(List.of("C1"), jobNumbers(misassigned.getOtherWorkOrders()));
    assertEquals("Web.Team.Summary.ViewJobs.For West", misassigned.getDisplayMode(false));
    assertEquals("Java.Team.Misassigned", misassigned.getTitle());
    PCInQueueTeamModel inQueue = (PCInQueueTeamModel) children[3];
    assertEquals(List.of(team.queued), list(inQueue.getActivities()));
    assertFalse(inQueue.hasSubmissionsPage());
    // The root-level misassigned entry gives an empty display mode.
    assertEquals("", ((PCDefaultTeamModel) top[1]).getDisplayMode(true));
  }

  @Test
  void summariesAndTabChecksReadTheCommittedStats() {
    // Calculates the stats that the summaries and tab checks below read. The root model is built
    // after this, so it sees them.
    new PCTeamStatsCalculator().calculate(new TeamStatsCollectorCounts());
    PCRootTeamModel root = (PCRootTeamModel) PCTeamModelFactory.getInstance().createRootTeamModel();
    PCGroupTeamModel west = (PCGroupTeamModel) root.getSubModels()[0];
    assertTrue(west.getLastCalculated().startsWith("Web.Team.Summary.CalculateDate "));

    TeamSummaryRow[] byRole = west.getSummary(TeamStatsType.TC_BYROLE);
    // Alice's name carries the supervisor suffix because she supervises West. The misassigned and
    // in-queue rows follow the user rows.
    assertEquals(List.of("AliceJava.UserGroupStats.Supervisor", "Bob", "Java.Team.Misassigned", "Java.Team.InQueue"),
        Arrays.stream(byRole).map(TeamSummaryRow::getName).toList());
    assertEquals(1, byRole[0].getNewSubmissions());
    assertEquals(1, byRole[2].getMisassignedJobs());
    assertTrue(byRole[3] instanceof InQueueTeamSummaryRow);
    // The in-queue row reports null completed activities, not zero.
    assertNull(byRole[3].getCompletedActivities());
    // Bob's row counts R1 as renewed: it was bound and closed on day 10, which is inside the
    // week-long window.
    assertEquals(1, west.getSummary(TeamStatsType.TC_BYACTIVITY)[1].getRenewedRenewals());
    TeamSummaryRow[] groups = root.getSummary(TeamStatsType.TC_BYROLE);
    // The root summary has a single row, for West.
    assertEquals(1, groups.length);
    assertEquals(3, groups[0].getOpenActivities());

    // The cutoff is one row: three open activities hide the activities tab, one open submission does not.
    assertFalse(west.canViewActivities());
    assertTrue(west.canViewSubmissions());
    // R1 and C1 are one job each, so the renewals and other work orders tabs stay visible as well.
    assertTrue(west.canViewRenewals());
    assertTrue(west.canViewOtherWorkOrders());
  }
}
