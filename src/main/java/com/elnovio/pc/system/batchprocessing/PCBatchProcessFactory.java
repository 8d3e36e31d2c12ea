/*
 * Maps seven batch process types to suppliers and builds a process for a type on request. init
 * registers one factory in PLDependencies, and that factory's constructor fills the map once.
 */
package com.elnovio.pc.system.batchprocessing;

import com.elnovio.pc.domain.bizrules.CreateUnmappedUWRulesWorkQueue;
import com.elnovio.pc.domain.bizrules.MakeUpperCaseUtilInExpressionFragmentsWorkQueue;
import com.elnovio.pc.domain.job.FixJobGroupOnMovedPoliciesWorkQueue;
import com.elnovio.pc.domain.job.OverduePremiumReportWorkQueue;
import com.elnovio.pc.domain.job.PolicyRenewalStartWorkQueue;
import com.elnovio.pc.domain.job.TeamScreensProcess;
import com.elnovio.pc.domain.rating.impact.ImpactTestingTestRunWorkQueue;
import com.elnovio.pc.system.statistics.PCTeamStatsCalculator;
import com.elnovio.pl.system.batchprocessing.BatchProcess;
import com.elnovio.pl.system.batchprocessing.BatchProcessFactory;
import com.elnovio.pl.system.dependency.PLDependencies;

import gw.api.domain.statistics.federated.FederatedPCTeamSummarySender;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import typekey.BatchProcessType;

/**
 * Creates PolicyCenter's batch processes and work queues by type. Registered in
 * {@code PLDependencies} at start; each process is new, so no state carries over between runs.
 */
public class PCBatchProcessFactory implements BatchProcessFactory {
  /**
   * Filled only in the constructor and only read afterwards, so lookups see a fixed set of types.
   */
  private final Map<BatchProcessType, Supplier<BatchProcess>> _processes = new HashMap<>();

  public static void init() {
    PLDependencies.setBatchProcessFactory(new PCBatchProcessFactory());
  }

  /**
   * The constructor is package-private, so outside this package a factory is made through init.
   */
  PCBatchProcessFactory() {
    _processes.put(BatchProcessType.TC_POLICYRENEWALSTART, PolicyRenewalStartWorkQueue::new);
    _processes.put(BatchProcessType.TC_OVERDUEPREMIUMREPORT, OverduePremiumReportWorkQueue::new);
    _processes.put(BatchProcessType.TC_CREATEUNMAPPEDUWRULES, CreateUnmappedUWRulesWorkQueue::new);
    _processes.put(BatchProcessType.TC_MAKEUPPERCASEUTILINCODEEXPRESSIONFRAGMENTS, MakeUpperCaseUtilInExpressionFragmentsWorkQueue::new);
    _processes.put(BatchProcessType.TC_IMPACTTESTINGTESTRUN, ImpactTestingTestRunWorkQueue::new);
    _processes.put(BatchProcessType.TC_FIXJOBGROUPONMOVEDPOLICIES, FixJobGroupOnMovedPoliciesWorkQueue::new);
    // Team screens needs arguments, so its supplier makes a fresh stats calculator and summary
    // sender for every process it builds.
    _processes.put(BatchProcessType.TC_TEAMSCREENS, () -> new TeamScreensProcess(new PCTeamStatsCalculator(), new FederatedPCTeamSummarySender()));
  }

  @Override
  public BatchProcess createBatchProcess(BatchProcessType type) {
    Supplier<BatchProcess> process = _processes.get(type);
    // A type with no supplier gives null rather than an exception, so callers must check for it;
    // this holds for any type outside the seven registered here.
    return process == null ? null : process.get();
  }
}
