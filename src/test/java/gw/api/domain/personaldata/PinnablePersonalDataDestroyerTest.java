/*
 * Tests the pinnable personal-data destroyer: purging contacts by request, translating between
 * public IDs and address-book UIDs, and destroying whole accounts or parts of them. The destroyer
 * helper initialises the purger, registers the given destruction plugin and a new
 * PinnablePersonalDataDestroyer, and returns the registered destroyer. The tests that destroy
 * accounts start the server boot and build their data with a plain TestData. Plugins are cleared
 * after each test so that registrations do not leak.
 */
package gw.api.domain.personaldata;

import com.elnovio.pc.domain.personaldata.purge.PersonalDataPurger;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.server.ServerBoot;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.KeyableBean;
import entity.PersonalDataContactDestructionRequest;
import entity.Policy;
import entity.PolicyLocation;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.Submission;
import entity.UserContact;

import gw.api.personaldata.PersonalDataDestroyer;
import gw.api.personaldata.purge.PersonalDataPurgeResult;
import gw.api.personaldata.purge.PersonalDataPurgeStatus;
import gw.plugin.Plugins;
import gw.plugin.personaldata.PCPersonalDataDestructionPlugin;
import gw.plugin.personaldata.PersonalDataDestruction;
import gw.plugin.personaldata.PersonalDataDisposition;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import typekey.ContactDestructionStatus;
import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PinnablePersonalDataDestroyerTest {

  @AfterEach
  void clearPlugins() {
    Plugins.clear();
  }

  /**
   * Each call re-initialises the purger and replaces both registrations, so a test can pass a
   * plugin that overrides the destroy decisions.
   */
  private static PersonalDataDestroyer destroyer(PersonalDataDestruction destruction) {
    PersonalDataPurger.init();
    Plugins.register(PersonalDataDestruction.class, destruction);
    Plugins.register(PersonalDataDestroyer.class, new PinnablePersonalDataDestroyer());
    return Plugins.get(PersonalDataDestroyer.class);
  }

  @Test
  void contactsArePurgedByRequestAndTranslatedBetweenIDs() {
    TestData data = TestData.fresh();
    Contact kept = new Contact(data.bundle);
    kept.setPublicID("pc:1");
    // Two contacts share the address-book UID ab:7, so it translates back to both public IDs in
    // creation order. pc:2 translates to ab:7, and the unknown pc:9 translates to null.
    kept.setAddressBookUID("ab:7");
    Contact twin = new Contact(data.bundle);
    twin.setPublicID("pc:2");
    twin.setAddressBookUID("ab:7");
    UserContact user = new UserContact(data.bundle);
    user.setPublicID("pc:3");
    data.commit();
    PersonalDataDestroyer destroyer = destroyer(new PCPersonalDataDestructionPlugin());
    PinnablePersonalDataDestroyer pinnable = (PinnablePersonalDataDestroyer) destroyer;

    assertEquals(List.of("pc:1", "pc:2"), pinnable.translateABUIDToPublicIDs("ab:7"));
    assertEquals("ab:7", pinnable.translatePublicIDtoABUID("pc:2"));
    assertNull(pinnable.translatePublicIDtoABUID("pc:9"));

    PersonalDataContactDestructionRequest request = new PersonalDataContactDestructionRequest();
    request.setContactPublicID("pc:2");
    // The request for pc:2 completes and removes only that contact; pc:1, which shares its UID,
    // stays.
    assertEquals(ContactDestructionStatus.TC_COMPLETED, destroyer.destroyContact(request));
    assertFalse(pinnable.doesContactWithPublicIDExist("pc:2"));
    assertTrue(pinnable.doesContactWithPublicIDExist("pc:1"));
    // A UserContact passed directly is expected not to be destroyed and remains in the store.
    assertFalse(destroyer.destroyContact(user));
    assertNotNull(BeanStore.get(user.getID()));
    request.setContactPublicID("pc:9");
    // A request naming a contact that does not exist gives NOTDESTROYED rather than an error.
    assertEquals(ContactDestructionStatus.TC_NOTDESTROYED, destroyer.destroyContact(request));
  }

  @Test
  void destroyingAnAccountLeavesNoBeanOfItAndAllOfAnothers() throws Exception {
    ServerBoot.start();
    TestData data = new TestData();
    PolicyData policies = new PolicyData(data);
    List<KeyableBean> first = new ArrayList<>();
    // Two identical account graphs are built so the test can show that destroying one leaves the
    // other whole.
    for (String number : List.of("A1", "A2")) {
      Account account = policies.account(number);
      Submission submission = policies.job(new Submission(), policies.policy(account, "PA"), number);
      PolicyLocation location = new PolicyLocation(data.bundle);
      location.setBranchValue(policies.period(submission, PolicyPeriodStatus.TC_QUOTED, 1));
      // The list is empty only on the first pass, so only A1's account, policy, submission, period
      // and location are recorded.
      if (first.isEmpty()) {
        first.addAll(List.of(account, submission.getPolicy(), submission, location.getBranchValue(), location));
      }
    }
    data.commit();
    // The beans expected to survive are every stored bean minus A1's graph, which includes all of
    // A2's beans.
    Set<KeyableBean> left = new HashSet<>(BeanStore.all(KeyableBean.class));
    left.removeAll(first);

    assertTrue(Plugins.get(PersonalDataDestroyer.class).destroyAccount((Account) first.get(0)));
    // After A1 is destroyed, the store must equal that snapshot exactly: none of A1's beans remain
    // and nothing else is lost.
    assertEquals(left, Set.copyOf(BeanStore.all(KeyableBean.class)));
  }

  @Test
  void anAccountWithAPolicyTermThatMustStayIsPurgedInPart() throws Exception {
    ServerBoot.start();
    TestData data = new TestData();
    PolicyData policies = new PolicyData(data);
    Account account = policies.account("A1");
    Policy held = policies.policy(account, "PA");
    // This term is attached to the held policy and has no period of its own.
    PolicyTerm term = new PolicyTerm(data.bundle);
    term.setPolicy(held);
    Policy free = policies.policy(account, "PA");
    PolicyPeriod period = policies.period(policies.job(new Submission(), free, "J1"), PolicyPeriodStatus.TC_BOUND, 1);
    data.commit();
    // Every policy term is declared MUST_NOT_DESTROY and the account MUST_DESTROY; every other
    // decision keeps the default plugin's answer.
    PersonalDataDestroyer destroyer = destroyer(new PCPersonalDataDestructionPlugin() {
      @Override
      public PersonalDataDisposition shouldDestroyPolicyTerm(PolicyTerm term, java.util.Collection<DestructionRootPinnable> anonymized, DestructionRootPinnable origin) {
        return PersonalDataDisposition.MUST_NOT_DESTROY;
      }

      @Override
      public PersonalDataDisposition shouldDestroyAccount(Account account, java.util.Collection<DestructionRootPinnable> anonymized, DestructionRootPinnable origin) {
        return PersonalDataDisposition.MUST_DESTROY;
      }
    });

    // The purge is partial. The free policy and its job are removed, while the held policy, its
    // term and the account remain.
    PersonalDataPurgeResult result = PCDependencies.getPersonalDataPurger().purgeAccountForPersonalData(account);
    assertEquals(PersonalDataPurgeStatus.PartialPurgeExecuted, result.getStatus());
    // A partial purge is expected to convert to MANUALINTERVENTIONREQUIRED.
    assertEquals(ContactDestructionStatus.TC_MANUALINTERVENTIONREQUIRED,
        new PinnablePersonalDataDestroyer().convertPersonalDataPurgeStatusToContactDestructionStatus(result));
    assertNull(BeanStore.get(free.getID()));
    assertNull(BeanStore.get(period.getJob().getID()));
    assertNotNull(BeanStore.get(held.getID()));
    assertNotNull(BeanStore.get(term.getID()));
    assertNotNull(BeanStore.get(account.getID()));
    // The account and the held policy remain after the partial purge, and destroying either of
    // them is expected to return false.
    assertFalse(destroyer.destroyAccount(account));
    assertFalse(destroyer.destroyPolicy(held));
    // The default plugin, given the period as its own origin and an empty anonymized list, returns
    // MAY_DESTROY.
    assertEquals(PersonalDataDisposition.MAY_DESTROY,
        new PCPersonalDataDestructionPlugin().shouldDestroyRoot(period, new ArrayList<>(), period));
  }
}
