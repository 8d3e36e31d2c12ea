/*
 * Checks two parts of moving an account between shards. The first test builds an account with a
 * policy, a period, a contact and the contact's related beans, plus a second account linked to the
 * same contact through History. It then shows that transfer content can only be built for a frozen
 * account, and that the content holds the account's graph, the frozen set and the contact beans
 * but nothing of the other account. The second test resolves soft references by a unique field,
 * both in stored data and among new beans of a given bundle, and round-trips an encoded key.
 */
package gw.sharding;

import com.elnovio.pc.domain.archiving.PCBaseDomainGraphSupport;
import com.elnovio.pc.domain.transfer.AccountTransfer;
import com.elnovio.pc.domain.transfer.PCAccountTransferDomainGraphSupport;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.Account;
import entity.AccountContact;
import entity.Activity;
import entity.Address;
import entity.Contact;
import entity.History;
import entity.KeyableBean;
import entity.LinkedAddress;
import entity.Policy;
import entity.PolicyPeriod;
import entity.Submission;

import gw.api.beantransfer.BeanTransferException;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.plugin.Plugins;
import gw.plugin.sharding.AccountTransferPlugin;
import gw.plugin.sharding.impl.AccountTransferPluginImpl;
import gw.sharding.impl.SoftReferenceHandlerUtil;
import gw.transaction.Transaction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FlatAccountTransferContentTest {

  @AfterEach
  void clearPlugins() {
    // Plugins registered in a test are cleared afterwards, so the transfer plugin does not carry
    // over into other tests.
    Plugins.clear();
  }

  @Test
  void aFrozenAccountCarriesItsGraphAndTheContactBeansThePluginNames() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    Account account = policies.account("A1");
    Account other = policies.account("A2");
    Policy policy = policies.policy(account, "PA");
    PolicyPeriod period = policies.period(policies.job(new Submission(), policy, "J1"), PolicyPeriodStatus.TC_BOUND, 1);
    Contact contact = new Contact(data.bundle);
    AccountContact accountContact = new AccountContact(data.bundle);
    accountContact.setAccount(account);
    accountContact.setContact(contact);
    Address address = new Address(data.bundle);
    LinkedAddress linkedAddress = new LinkedAddress(data.bundle);
    address.setLinkedAddress(linkedAddress);
    contact.setPrimaryAddress(address);
    Activity contactActivity = new Activity(data.bundle);
    contactActivity.setContact(contact);
    // This History links the shared contact to the other account, and it must stay out of the
    // transfer content, as must that account.
    History otherAccountHistory = new History(data.bundle);
    otherAccountHistory.setContact(contact);
    otherAccountHistory.setAccount(other);
    data.commit();
    // Domain graph support and the transfer plugin are registered after the commit but before any
    // freeze or content building.
    PCBaseDomainGraphSupport.register();
    Plugins.register(AccountTransferPlugin.class, new AccountTransferPluginImpl());

    // Building content before freezing throws, so the freeze has to come first.
    assertThrows(AccountNotFrozenException.class, () -> new FlatAccountTransferContent(account));
    assertTrue(AccountTransfer.freezeAccount(account));
    // Freezing creates the account's frozen set, which then counts among the account's domain
    // graph beans.
    assertTrue(PCAccountTransferDomainGraphSupport.getAllAccountTransferDomainGraphBeans(account).contains(account.getFrozenSet()));

    FlatAccountTransferContent content = new FlatAccountTransferContent(account);
    // The policy is the only effective-dated container, and the bound period is its only branch.
    assertEquals(List.of(policy), content.getEffDatedContainers());
    assertEquals(List.of(period), content.getEffDatedBranches());
    List<KeyableBean> unique = new ArrayList<>(content.getUniqueBeans());
    // The index checks show that the unique beans list the container first and its branch second.
    assertEquals(policy, unique.get(0));
    assertEquals(period, unique.get(1));
    // Also included are the policy's first job, the account contact, the contact with its address
    // and linked address, and the contact's activity. Set.copyOf makes the comparison ignore
    // order.
    assertEquals(Set.of(policy, period, policy.getJobs()[0], account, accountContact, account.getFrozenSet(),
        contact, address, linkedAddress, contactActivity), Set.copyOf(unique));
    assertFalse(unique.contains(otherAccountHistory) || unique.contains(other));
  }

  @Test
  void softReferencesAreFoundByTheirUniqueFieldInTheBundleFirst() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    Account stored = policies.account("A1");
    data.commit();
    Bundle bundle = Transaction.newBundle();
    Account incoming = new Account(bundle);
    incoming.setAccountNumber("A9");

    // A1 exists only in committed data and A9 only as a new, uncommitted Account in the bundle,
    // and each resolves to its bean's ID.
    assertEquals(stored.getID(), SoftReferenceHandlerUtil.getUniqueBeanOnThisShard(Account.TYPE.get(), "AccountNumber", "A1", bundle));
    assertEquals(incoming.getID(), SoftReferenceHandlerUtil.getUniqueBeanOnThisShard(Account.TYPE.get(), "AccountNumber", "A9", bundle));
    // A number found nowhere throws ReferencedBeanNotFoundException, while an empty value throws
    // the more general BeanTransferException.
    assertThrows(ReferencedBeanNotFoundException.class,
        () -> SoftReferenceHandlerUtil.getUniqueBeanOnThisShard(Account.TYPE.get(), "AccountNumber", "A5", bundle));
    assertThrows(BeanTransferException.class,
        () -> SoftReferenceHandlerUtil.getUniqueBeanOnThisShard(Account.TYPE.get(), "AccountNumber", "", bundle));
    // A second new Account with number A9 means the value is no longer unique in the bundle, so
    // the same lookup now throws.
    new Account(bundle).setAccountNumber("A9");
    assertThrows(BeanTransferException.class,
        () -> SoftReferenceHandlerUtil.getUniqueBeanOnThisShard(Account.TYPE.get(), "AccountNumber", "A9", bundle));

    // Encoding and then decoding keeps both the ID value and its entity type.
    String encoded = SoftReferenceHandlerUtil.encodeKey(stored.getID());
    Key decoded = SoftReferenceHandlerUtil.resolveEncodedKey(encoded);
    assertEquals(stored.getID(), decoded);
    assertEquals(Account.TYPE.get(), decoded.getType());
    // The message is the display key, then the referencing bean's type and public ID, then the
    // referenced type and the ID value.
    assertEquals("BeanTransfer.SoftReference.ReferencedBeanNotFound Account " + incoming.getPublicID() + " Account " + stored.getID().getValue(),
        new ReferencedBeanNotFoundException(incoming, decoded).getMessage());
  }
}
