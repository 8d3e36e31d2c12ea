/*
 * Builds one moved policy with two jobs and a policy that was not moved, commits them, registers
 * the startup launcher and sets the database state. It then starts the process through its
 * dependency and checks each job's group, the number of groups and the completed-operation count
 * in the process history.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.database.Database;

import entity.Account;
import entity.JobGroup;
import entity.Policy;
import entity.PolicyChange;
import entity.ProcessHistory;
import entity.Renewal;
import entity.RenewalGroup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Started after an upgrade of a database with data, the process gives a moved policy's job
 * left in the old account's group a new group on the policy's account; a job already there keeps
 * its group, and jobs of policies not moved get no work item.
 */
class FixJobGroupOnMovedPoliciesWorkQueueTest {

  /**
   * Returns the shared Database singleton to its default state so the upgraded state does not leak
   * into other tests.
   */
  @AfterEach
  void resetDatabaseState() {
    Database.getInstance().setState(false, true);
  }

  @Test
  void startedAfterAnUpgradeMovesJobsOutOfTheOldAccountsGroup() throws Exception {
    TestData data = BatchData.fresh();
    PolicyData policies = new PolicyData(data);
    Account source = policies.account("A-1");
    Account target = policies.account("A-2");
    Policy policy = policies.policy(target, "PA");
    // Marks the policy as moved from the source account, so only its jobs become work items.
    policy.setMovedPolicySourceAccount(source);
    Renewal renewal = policies.job(new Renewal(), policy, "R-1");
    // This renewal still points at a group on the old account, so it is the one job that should
    // change.
    renewal.setJobGroup(group(data, source));
    PolicyChange change = policies.job(new PolicyChange(), policy, "C-1");
    JobGroup right = group(data, target);
    // The change is already in a group on the policy's account, so it must keep this exact group.
    change.setJobGroup(right);
    // The policy on the source account was not moved, so its renewal gets no work item even though
    // its group sits on the target account.
    policies.job(new Renewal(), policies.policy(source, "PA"), "R-2").setJobGroup(group(data, target));
    data.bundle.commit();
    FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher.init();
    Database.getInstance().setState(true, false);

    PCDependencies.getFixJobGroupOnMovedPoliciesBatchProcessLauncher().start();

    assertInstanceOf(RenewalGroup.class, renewal.getJobGroup());
    assertSame(target, renewal.getJobGroup().getAccount());
    assertSame(right, change.getJobGroup());
    // There are four groups: the three made here, plus the one new RenewalGroup created for the
    // moved renewal.
    assertEquals(4, BeanStore.all(JobGroup.class).size());
    // Both jobs of the moved policy count as completed operations, including the change that was
    // left as it was.
    assertEquals(2, BeanStore.all(ProcessHistory.class).get(0).getOpsCompleted());
  }

  /**
   * Creates a group in the test bundle for the given account; the commit in the test saves it
   * together with the jobs.
   */
  private static JobGroup group(TestData data, Account account) {
    JobGroup group = new JobGroup(data.bundle);
    group.setAccount(account);
    return group;
  }
}
