/*
 * Tests two admin operations that only act under a condition. Clearing renewal check dates depends
 * on the server run level, and purging a quote clone depends on the period's temporary-branch flag
 * together with its clone status. The after-each hook restores MULTIUSER, because the run level is
 * global and the first test lowers it.
 */
package gw.api.domain.job;

import com.elnovio.pc.domain.purge.Purger;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.server.InitTab;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.PolicyPeriod;
import entity.PolicyTerm;

import gw.api.policy.period.QuoteClonePurger;
import gw.api.system.server.Runlevel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import typekey.PolicyPeriodCloneStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The admin clear of every renewal check date (only at NODAEMONS or lower) and the purge of
 * quote clones (only temporary, purgeable ones).
 */
class PolicyRenewalCheckDateClearerTest {

  @AfterEach
  void resetRunLevel() {
    InitTab.getInstance().setRunLevel(Runlevel.MULTIUSER);
  }

  @Test
  void clearsEveryCheckDateOnlyWithoutDaemons() throws Exception {
    TestData data = TestData.fresh();
    PolicyTerm first = new PolicyTerm(data.bundle);
    first.setNextRenewalCheckDate(PolicyData.day(1));
    PolicyTerm second = new PolicyTerm(data.bundle);
    second.setNextRenewalCheckDate(PolicyData.day(2));
    data.commit();

    // At the run level the server starts with, the clear is expected to throw
    // UserDisplayableException and to leave the dates unchanged.
    assertThrows(UserDisplayableException.class, PolicyRenewalCheckDateClearer::clearAllPolicyRenewalCheckDates);
    assertEquals(PolicyData.day(1), first.getNextRenewalCheckDate());

    InitTab.getInstance().setRunLevel(Runlevel.NODAEMONS);
    PolicyRenewalCheckDateClearer.clearAllPolicyRenewalCheckDates();
    assertNull(first.getNextRenewalCheckDate());
    assertNull(second.getNextRenewalCheckDate());
  }

  @Test
  void purgesOnlyTemporaryPurgeableClones() throws Exception {
    TestData data = TestData.fresh();
    // The purger is initialised before purgeClone is called.
    Purger.init();
    // This period is marked purgeable but is not a temporary branch; active is temporary but still
    // active. Only purgeable meets both conditions.
    PolicyPeriod permanent = new PolicyPeriod(data.bundle);
    permanent.setTemporaryCloneStatus(PolicyPeriodCloneStatus.TC_PURGEABLE);
    PolicyPeriod active = new PolicyPeriod(data.bundle);
    active.setTemporaryBranch(true);
    active.setTemporaryCloneStatus(PolicyPeriodCloneStatus.TC_ACTIVE);
    PolicyPeriod purgeable = new PolicyPeriod(data.bundle);
    purgeable.setTemporaryBranch(true);
    purgeable.setTemporaryCloneStatus(PolicyPeriodCloneStatus.TC_PURGEABLE);
    data.commit();

    assertThrows(IllegalStateException.class, () -> QuoteClonePurger.purgeClone(permanent));
    assertThrows(IllegalStateException.class, () -> QuoteClonePurger.purgeClone(active));
    QuoteClonePurger.purgeClone(purgeable);

    // Only the purgeable clone is removed; the two rejected periods remain, in creation order.
    assertEquals(List.of(permanent, active), BeanStore.all(PolicyPeriod.class));
  }
}
