package gw.api.domain.personaldata;

import com.elnovio.pc.domain.personaldata.purge.PersonalDataPurger;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.Account;
import entity.Contact;
import entity.DestructionRootPinnable;
import entity.PersonalDataContactDestructionRequest;
import entity.Policy;
import entity.PolicyPeriod;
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
import java.util.List;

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
    assertEquals(ContactDestructionStatus.TC_COMPLETED, destroyer.destroyContact(request));
    assertFalse(pinnable.doesContactWithPublicIDExist("pc:2"));
    assertTrue(pinnable.doesContactWithPublicIDExist("pc:1"));
    assertFalse(destroyer.destroyContact(user));
    assertNotNull(BeanStore.get(user.getID()));
    request.setContactPublicID("pc:9");
    assertEquals(ContactDestructionStatus.TC_NOTDESTROYED, destroyer.destroyContact(request));
  }

  @Test
  void anAccountWithAPolicyThatMustStayIsPurgedInPart() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    Account account = policies.account("A1");
    Policy held = policies.policy(account, "PA");
    held.setProductCode("Held");
    Policy free = policies.policy(account, "PA");
    PolicyPeriod period = policies.period(policies.job(new Submission(), free, "J1"), PolicyPeriodStatus.TC_BOUND, 1);
    data.commit();
    PersonalDataDestroyer destroyer = destroyer(new PCPersonalDataDestructionPlugin() {
      @Override
      public PersonalDataDisposition shouldDestroyPolicy(Policy policy, java.util.Collection<DestructionRootPinnable> anonymized, DestructionRootPinnable origin) {
        return "Held".equals(policy.getProductCode()) ? PersonalDataDisposition.MUST_NOT_DESTROY : PersonalDataDisposition.MAY_DESTROY;
      }

      @Override
      public PersonalDataDisposition shouldDestroyAccount(Account account, java.util.Collection<DestructionRootPinnable> anonymized, DestructionRootPinnable origin) {
        return PersonalDataDisposition.MUST_DESTROY;
      }
    });

    PersonalDataPurgeResult result = PCDependencies.getPersonalDataPurger().purgeAccountForPersonalData(account);
    assertEquals(PersonalDataPurgeStatus.PartialPurgeExecuted, result.getStatus());
    assertEquals(ContactDestructionStatus.TC_MANUALINTERVENTIONREQUIRED,
        new PinnablePersonalDataDestroyer().convertPersonalDataPurgeStatusToContactDestructionStatus(result));
    assertNull(BeanStore.get(free.getID()));
    assertNotNull(BeanStore.get(held.getID()));
    assertNotNull(BeanStore.get(account.getID()));
    assertFalse(destroyer.destroyAccount(account));
    assertFalse(destroyer.destroyPolicy(held));
    assertEquals(PersonalDataDisposition.MAY_DESTROY,
        new PCPersonalDataDestructionPlugin().shouldDestroyRoot(period, new ArrayList<>(), period));
  }
}
