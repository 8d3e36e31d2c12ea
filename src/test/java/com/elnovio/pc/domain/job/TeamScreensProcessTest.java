/*
 * Runs the team screens process against the TeamData fixture and reads the results back from the
 * statistics cache: per-user, misassigned, queue and whole-group stats. Other tests start the same
 * process by type through the batch process manager, make a group's stats fail, and turn on
 * federated data so that summaries are sent and read back through the fixture's service.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pc.system.batchprocessing.PCBatchProcessFactory;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.statistics.PCTeamStatsCalculator;
import com.elnovio.pc.system.statistics.StatsCache;
import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.TeamData;
import com.elnovio.pl.system.batchprocessing.BatchProcessManagerImpl;

import entity.ProcessHistory;

import entity.UserGroupStats;

import gw.api.domain.statistics.federated.FederatedPCTeamSummarySender;
import gw.api.domain.statistics.federated.FederatedTeamSummaryRow;
import gw.api.system.PCConfigParameters;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import typekey.BatchProcessType;
import typekey.TeamStatsType;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class TeamScreensProcessTest {
  /**
   * JUnit makes a new test instance for each method, so each test builds its own fixture here
   * before it runs.
   */
  private final TeamData team = new TeamData();

  @AfterEach
  void tearDown() {
    // Resets the federated-data flag that one test sets to true, so the other tests run with it
    // off.
    PCConfigParameters.EnableFederatedData.reset();
  }

  /**
   * Runs the process directly rather than through the batch manager, so the caller can read its
   * completed and failed counters.
   */
  private TeamScreensProcess run() {
    TeamScreensProcess process = new TeamScreensProcess(new PCTeamStatsCalculator(), new FederatedPCTeamSummarySender());
    process.run();
    return process;
  }

  @Test
  void statsAreComputedFromTheStoreAndCommitted() {
    StatsCache cache = PCDependencies.getStatisticsCache();
    // The cache has no date before the run, so the values below can only have come from this run.
    assertNull(cache.getLastCalculatedDate());
    TeamScreensProcess process = run();

    // The one operation is the fixture's single group.
    assertEquals(1, process.getOperationsCompleted());
    assertEquals(0, process.getOperationsFailed());
    // The date of the run is day 10, the current time in this fixture.
    assertEquals(day(10), cache.getLastCalculatedDate());
    UserGroupStats alice = cache.getGroupUserStats(team.aliceInWest);
    assertEquals(List.of(1, 0, 1, 1, 1, 1), List.of(alice.getOpenActivities(), alice.getOverdueActivities(),
        alice.getOpenSubmissionsByRole(), alice.getNewSubmissionsByRole(), alice.getOpenSubmissionsByActivity(),
        alice.getNewSubmissionsByActivity()));
    UserGroupStats bob = cache.getGroupUserStats(team.bobInWest);
    assertEquals(List.of(1, 1, 1, 1, 0), List.of(bob.getOpenActivities(), bob.getOverdueActivities(),
        bob.getRenewedRenewalsByRole(), bob.getRenewedRenewalsByActivity(), bob.getOpenRenewalsByRole()));
    UserGroupStats misassigned = cache.getGroupMisassignedStats(team.west);
    assertEquals(List.of(1, 1, 1), List.of(misassigned.getMisassignedActivities(), misassigned.getMisassignedJobsByRole(),
        misassigned.getMisassignedJobsByActivity()));
    assertEquals(1, cache.getGroupQueueStats(team.west).getOpenActivities());
    UserGroupStats group = cache.getGroupStats(team.west);
    // The group's three open activities are Alice's one, Bob's one and the one in the queue.
    assertEquals(List.of(3, 1, 1, 1), List.of(group.getOpenActivities(), group.getOverdueActivities(),
        group.getMisassignedActivities(), group.getRenewedRenewalsByRole()));
    // With the federated flag at its default, nothing is sent to the service.
    assertNull(TeamData.SERVICE.getTeamSummaries());
  }

  @Test
  void startedByTypeThroughTheBatchProcessManager() {
    // Both are initialized so BatchData.start can find a process for TC_TEAMSCREENS.
    BatchProcessManagerImpl.init();
    PCBatchProcessFactory.init();
    ProcessHistory history = BatchData.start(BatchProcessType.TC_TEAMSCREENS);

    assertEquals(BatchProcessType.TC_TEAMSCREENS, history.getProcessType());
    assertEquals(1, history.getOpsCompleted());
    assertEquals(0, history.getFailedOps());
  }

  @Test
  void aGroupWhoseStatsCannotBeComputedIsCountedAsFailed() {
    // Without a job finder the group's stats cannot be computed. run still returns, and the group
    // counts as one failed operation instead of a completed one.
    PCDependencies.setJobFinder(null);
    TeamScreensProcess process = run();

    assertEquals(0, process.getOperationsCompleted());
    assertEquals(1, process.getOperationsFailed());
  }

  @Test
  void withFederatedDataTheSummariesAreSentAsJsonAndReadBack() {
    PCConfigParameters.EnableFederatedData.setValue(true);
    run();

    List<FederatedTeamSummaryRow> rows = TeamData.SERVICE.findTeamSummaries(List.of(team.west),
        List.of(team.aliceInWest, team.bobInWest), TeamStatsType.TC_BYROLE);
    // The rows come back as the two user rows, then the misassigned row, then the in-queue row.
    assertEquals(List.of("AliceJava.UserGroupStats.Supervisor", "Bob", "Java.Team.Misassigned", "Java.Team.InQueue"),
        rows.stream().map(FederatedTeamSummaryRow::getName).toList());
    assertEquals(1, rows.get(0).getNewSubmissions());
    assertEquals(1, rows.get(1).getRenewedRenewals());
    assertEquals(1, rows.get(2).getMisassignedJobs());
    assertEquals(1, rows.get(3).getOpenActivities());
    // A value that was not filled for the in-queue row reads back as null, not zero.
    assertNull(rows.get(3).getCompletedActivities());
  }
}
