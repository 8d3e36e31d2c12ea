/*
 * Tests that accounts joined by account-to-account links are found, frozen, unfrozen and purged as
 * one group. It also checks that accounts joined through policy rewrites and moved policies count
 * as related. Each test builds accounts and policies with the test-data helpers, commits them,
 * registers an account-transfer plugin and then calls the static PCAccountTransfer methods. It
 * checks the results through account flags, the strings recorded by a stub message generator and
 * the bean store. The limit field is read by the plugin override on every call, so raising it
 * partway through the first test changes how large a group a freeze may cover.
 */
package gw.api.domain.account;

import com.elnovio.pc.domain.archiving.PCBaseDomainGraphSupport;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.events.EventDescriptor;
import com.elnovio.pl.system.integration.messaging.events.EventGenerator;
import com.elnovio.pl.system.integration.messaging.events.MessageGeneratorImpl;

import entity.Account;
import entity.AccountAccount;
import entity.Message;
import entity.MessageContext;
import entity.Policy;
import entity.PolicyPolicyRewrite;

import gw.api.system.PCConfigParameters;
import gw.pl.persistence.core.Bundle;
import gw.plugin.Plugins;
import gw.plugin.sharding.AccountTransferPlugin;
import gw.plugin.sharding.impl.AccountTransferPluginImpl;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PCAccountTransferTest {

  /**
   * Returned by the anonymous plugin's maxAllowedNumberOfAccountsToBeFrozen each time it is asked.
   * It starts at 1 so that freezing the two linked accounts is expected to fail, and it is raised
   * to 2 later in the same test.
   */
  private int _limit = 1;

  @AfterEach
  void reset() {
    // Plugins and the federated-data parameter are global, and the first test sets both; without
    // this reset its plugin and its true parameter value would carry into the next test.
    Plugins.clear();
    PCConfigParameters.EnableFederatedData.reset();
  }

  @Test
  void linkedAccountsAreFrozenUnfrozenWithEventsAndPurgedTogether() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    Account first = policies.account("A1");
    Account second = policies.account("A2");
    Account unrelated = policies.account("A3");
    // The link is added on both sides, as A1's source relation and as A2's target relation, so
    // either account reaches the other. A3 has no link and forms a group of its own.
    AccountAccount link = new AccountAccount(data.bundle);
    link.setSourceAccount(first);
    link.setTargetAccount(second);
    first.addToSourceRelatedAccounts(link);
    second.addToTargetRelatedAccounts(link);
    Policy policy = policies.policy(first, "PA");
    Policy unrelatedPolicy = policies.policy(unrelated, "PA");
    data.commit();
    PCBaseDomainGraphSupport.register();
    Plugins.register(AccountTransferPlugin.class, new AccountTransferPluginImpl() {
      @Override
      public int maxAllowedNumberOfAccountsToBeFrozen(Account account) {
        return _limit;
      }
    });
    List<String> events = new ArrayList<>();
    // Events are captured as "name:key" strings rather than sent as messages, so later assertions
    // can check exactly which events each change produced.
    PLDependencies.setMessageGenerator(recording(events));

    // Searching from A2 alone yields both linked accounts. Searching from a set yields the union
    // of each member's group, so A3 appears only because it was passed in.
    assertEquals(Set.of(first, second), PCAccountTransfer.findRelatedAccounts(second));
    assertEquals(Set.of(first, second, unrelated), PCAccountTransfer.findRelatedAccounts(Set.of(first, unrelated)));
    // With a limit of 1, the two-account group is too large, so the freeze is expected to throw
    // and to leave A1 unfrozen.
    assertThrows(IllegalStateException.class, () -> PCAccountTransfer.freezeAccount(first));
    assertFalse(first.isFrozen());

    _limit = 2;
    // A limit of 2 equals the group size, so freezing A1 also freezes A2 and puts a FrozenSet
    // value on A1's policy. Federated data is still off at this point, and no events are recorded.
    assertTrue(PCAccountTransfer.freezeAccount(first));
    assertTrue(first.isFrozen() && second.isFrozen() && policy.getFieldValue("FrozenSet") != null);
    assertFalse(unrelated.isFrozen());
    assertTrue(events.isEmpty());

    // Federated data is switched on before the unfreeze, and that unfreeze is then expected to
    // record one AccountUnfrozen event per account and one PolicyUnfrozen event for the policy.
    PCConfigParameters.EnableFederatedData.setValue(true);
    assertTrue(PCAccountTransfer.unFreezeAccount(second));
    assertFalse(first.isFrozen() || second.isFrozen());
    assertTrue(events.containsAll(List.of("AccountUnfrozen:A1", "AccountUnfrozen:A2", "PolicyUnfrozen:" + policy.getPublicID())));
    // A1 was already unfrozen through its linked account A2, so asking to unfreeze it again is
    // expected to raise IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> PCAccountTransfer.unFreezeAccount(first));

    // This time the group is refrozen from A2. Purging from A1 then removes both accounts and A1's
    // policy, while A3's policy stays in the store.
    assertTrue(PCAccountTransfer.freezeAccount(second));
    assertTrue(PCAccountTransfer.purgeFrozenAccount(first));
    assertNull(BeanStore.get(first.getID()));
    assertNull(BeanStore.get(second.getID()));
    assertNull(BeanStore.get(policy.getID()));
    assertNotNull(BeanStore.get(unrelatedPolicy.getID()));
  }

  @Test
  void rewrittenAndMovedPoliciesRelateTheirAccounts() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    Account source = policies.account("S1");
    Account rewritten = policies.account("R1");
    Account moved = policies.account("M1");
    // No account link exists here. S1 and R1 are related through a rewrite of their policies, and
    // M1 through a policy moved from S1, so all three accounts should form one group found from
    // either end.
    PolicyPolicyRewrite rewrite = new PolicyPolicyRewrite(data.bundle);
    rewrite.setSourcePolicy(policies.policy(source, "PA"));
    rewrite.setRewrittenPolicy(policies.policy(rewritten, "PA"));
    policies.policy(moved, "PA").setMovedPolicySourceAccount(source);
    data.commit();
    // The default plugin is registered without a limit override.
    Plugins.register(AccountTransferPlugin.class, new AccountTransferPluginImpl());

    assertEquals(Set.of(source, rewritten, moved), PCAccountTransfer.findRelatedAccounts(rewritten));
    assertEquals(Set.of(source, rewritten, moved), PCAccountTransfer.findRelatedAccounts(moved));
  }

  /** A message generator that records the events of each commit as name:number-or-public-ID. */
  private static MessageGeneratorImpl recording(List<String> events) {
    // The generator is built with a null argument. generateEvents lets the superclass produce the
    // events, records each one and returns the list unchanged.
    return new MessageGeneratorImpl(new EventGenerator(null) {
      @Override
      public List<EventDescriptor> generateEvents(Collection<?> beans) {
        List<EventDescriptor> generated = super.generateEvents(beans);
        for (EventDescriptor event : generated) {
          Object bean = event.getTopLevelObject();
          // Accounts are keyed by account number and any other top-level object by public ID,
          // which gives strings such as "AccountUnfrozen:A1".
          events.add(event.getEventName() + ":" + (bean instanceof Account ? ((Account) bean).getAccountNumber() : event.getTopLevelObject().getPublicID()));
        }
        return generated;
      }
    }) {
      @Override
      protected Message createNewMessage(Bundle bundle) {
        // Both factory overrides return null instead of building a Message or a MessageContext;
        // the test relies only on the event strings recorded above.
        return null;
      }

      @Override
      protected MessageContext createMessageContext() {
        return null;
      }
    };
  }
}
