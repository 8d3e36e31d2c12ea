/*
 * Runs the team-screens batch process as a list of actions built at setup. The first action has
 * the stats calculator fill a fresh collector, then reports its failure and operation counts to
 * the process. If EnableFederatedData is true, a second action is added after it. That action
 * sends the same calculator's result nodes through the federated summary sender.
 */
package com.elnovio.pc.domain.job;

import com.google.common.collect.ImmutableList;
import com.elnovio.pc.system.statistics.PCTeamStatsCalculator;
import com.elnovio.pc.system.statistics.collectors.TeamStatsCollectorCounts;
import com.elnovio.pl.system.batchprocessing.BatchProcessAction;
import com.elnovio.pl.system.batchprocessing.MultiPhaseBatchProcess;

import gw.api.domain.statistics.federated.FederatedPCTeamSummarySender;
import gw.api.domain.statistics.federated.FederatedTeamSummaryRowResult;
import gw.api.profiler.ProfilerTag;
import gw.api.system.PCConfigParameters;

import java.util.ArrayList;
import java.util.List;

import typekey.BatchProcessType;

public class TeamScreensProcess extends MultiPhaseBatchProcess {
  /**
   * Shared by both actions: one calls calculate on it, the other reads getResultNodes from it.
   */
  private final PCTeamStatsCalculator _calc;
  private final FederatedPCTeamSummarySender _federatedPCTeamSummarySender;

  public TeamScreensProcess(PCTeamStatsCalculator calculator, FederatedPCTeamSummarySender federatedPCTeamSummarySender) {
    super(BatchProcessType.TC_TEAMSCREENS);
    _calc = calculator;
    _federatedPCTeamSummarySender = federatedPCTeamSummarySender;
  }

  @Override
  protected void doWork() {
    // A new collector per call, so the counts reported are those of this calculation only.
    TeamStatsCollectorCounts counts = new TeamStatsCollectorCounts();
    _calc.calculate(counts);
    // Both totals come from the same collector just filled by calculate.
    setOperationsFailed(counts.getFailures());
    setOperationsCompleted(counts.getOperations());
  }

  @Override
  protected List<BatchProcessAction> setup() {
    List<BatchProcessAction> actions = new ArrayList<BatchProcessAction>();
    actions.add(createStatsCalculatorAction());
    // Read once during setup, so the send action is either in the list for the whole run or
    // absent.
    if ((Boolean) PCConfigParameters.EnableFederatedData.getValue()) {
      actions.add(createSendStatsAction());
    }
    // The copy is immutable, so the action list cannot be changed after setup.
    return ImmutableList.copyOf(actions);
  }

  private BatchProcessAction createStatsCalculatorAction() {
    return new BatchProcessAction() {
      @Override
      public void act() {
        doWork();
      }

      @Override
      public String getDescription() {
        // Both actions return null for description and profiler tag.
        return null;
      }

      @Override
      public ProfilerTag getProfilerTag() {
        return null;
      }
    };
  }

  private BatchProcessAction createSendStatsAction() {
    return new BatchProcessAction() {
      public void act() {
        // Wraps whatever result nodes the calculator holds at this point into the summary that is
        // sent.
        FederatedTeamSummaryRowResult summaryRowResult = new FederatedTeamSummaryRowResult(_calc.getResultNodes());
        _federatedPCTeamSummarySender.sendData(summaryRowResult);
      }

      @Override
      public String getDescription() {
        return null;
      }

      @Override
      public ProfilerTag getProfilerTag() {
        return null;
      }
    };
  }
}
