/*
 * Checks that committing a bundle makes the event generator take concurrent read locks on the
 * accounts its beans refer to. Before each test, fresh data is made and a lock manager is
 * registered that records every key before it locks. The event generator is initialized only after
 * that registration. The cases cover two accounts locked in ID order, periods of one account
 * locking it once while a new account locks nothing, and a period without a policy reaching its
 * account through the job group.
 */
package com.elnovio.pc.system.integration.messaging.events;

import com.elnovio.pc.testsupport.MessagingData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.pl.system.lock.LockManager;
import com.elnovio.pl.system.lock.LockManagerFactory;

import entity.Account;
import entity.JobGroup;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;

import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.transaction.Transaction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * On commit, the events of a bundle lock the accounts they refer to, in ID order.
 */
class PCEventGeneratorTest {
  /**
   * Keys in the order acquireConcurrentReadLock was called. JUnit 5 creates a new test instance
   * per test by default, so each test starts with an empty list.
   */
  private final List<Key> _locked = new ArrayList<>();
  private TestData _data;

  @BeforeEach
  void setUp() {
    _data = TestData.fresh();
    ServerDependencies.setLockManagerFactory(new LockManagerFactory(new LockManager() {
      @Override
      public void acquireConcurrentReadLock(Key key, String reason) {
        _locked.add(key);
        // Delegating after recording keeps the real locking in place.
        super.acquireConcurrentReadLock(key, reason);
      }
    }));
    PCMessageGeneratorImpl.init();
  }

  @Test
  void bundleTouchingTwoAccountsLocksBothLowerIdFirst() {
    Account first = MessagingData.account(_data.bundle, "A-1");
    Account second = MessagingData.account(_data.bundle, "A-2");
    _data.commit();
    // The first commit creates the accounts, and creating them takes no locks.
    assertEquals(List.of(), _locked, "new accounts are not locked");

    Bundle bundle = Transaction.newBundle();
    // Added in reverse, so the asserted order, first before second, comes from their IDs rather
    // than from the order they were added.
    bundle.add(second);
    bundle.add(first);
    bundle.commit();

    assertEquals(List.of(first.getID(), second.getID()), _locked);
  }

  @Test
  void periodsLockTheirPolicysAccountOnceAndNewAccountsNotAtAll() {
    Account account = MessagingData.account(_data.bundle, "A-1");
    PolicyPeriod period = MessagingData.period(_data.bundle, account, "P-1");
    PolicyPeriod renewal = MessagingData.period(_data.bundle, account, "P-2");
    _data.commit();

    Bundle bundle = Transaction.newBundle();
    bundle.add(renewal);
    bundle.add(period);
    // A new account in the same bundle must not be locked.
    MessagingData.account(bundle, "A-NEW");
    bundle.commit();

    // Both periods refer to the same account, and it is locked once.
    assertEquals(List.of(account.getID()), _locked);
  }

  @Test
  void periodWithoutPolicyReachesTheAccountThroughItsJobGroup() {
    Account account = MessagingData.account(_data.bundle, "A-1");
    PolicyPeriod period = MessagingData.period(_data.bundle, MessagingData.account(_data.bundle, "A-2"), "P-1");
    JobGroup jobGroup = new JobGroup(_data.bundle);
    jobGroup.setAccount(account);
    // The job group points to A-1 while the policy, which belongs to A-2, is removed, so a lock on
    // A-1 can only come through the job group.
    period.getJob().setJobGroup(jobGroup);
    period.setPolicy(null);
    PolicyPeriodWorkflow workflow = new PolicyPeriodWorkflow(_data.bundle);
    workflow.setPolicyPeriod(period);
    _data.commit();

    Bundle bundle = Transaction.newBundle();
    bundle.add(period);
    bundle.commit();

    assertEquals(List.of(account.getID()), _locked);
    // The workflow reaches the same account through its period.
    assertSame(account, PCEventGenerator.getReferencedAccount(workflow));
  }
}
