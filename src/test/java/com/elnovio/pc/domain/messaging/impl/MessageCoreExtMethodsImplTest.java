/*
 * Each test starts from a committed account A-1 and period P-1, with the messaging configuration
 * fetched and the message generator initialised. Most tests register destinations and an
 * event-fired rule on that configuration. They then commit an entity in a new bundle so the rule
 * runs, and read the resulting messages back from BeanStore. Other tests set a message root by
 * hand and read the foreign keys that the message derives from it. The last test fixes the system
 * clock so that the retry time can be checked exactly.
 */
package com.elnovio.pc.domain.messaging.impl;

import com.elnovio.pc.system.integration.messaging.events.PCMessageGeneratorImpl;
import com.elnovio.pc.testsupport.MessagingData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;

import entity.Account;
import entity.Contact;
import entity.Contingency;
import entity.Document;
import entity.Message;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;

import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import typekey.ErrorCategory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Messages made through the message context on commit, and their links from the root.
 */
class MessageCoreExtMethodsImplTest {
  /**
   * These fields are rebuilt by setUp before every test, so no test sees another's data.
   */
  private TestData _data;
  private MessagingConfiguration _config;
  private Account _account;
  private PolicyPeriod _period;

  @BeforeEach
  void setUp() {
    _data = TestData.fresh();
    _config = MessagingData.configuration();
    PCMessageGeneratorImpl.init();
    _account = MessagingData.account(_data.bundle, "A-1");
    _period = MessagingData.period(_data.bundle, _account, "P-1");
    // The commit comes before any destination is added, so the setup data is stored before the
    // tests register their rules.
    _data.commit();
  }

  /**
   * Adds the bean to a new bundle and commits it, which fires the configured rules. It returns
   * every Message in BeanStore, not only those made by this commit.
   */
  private List<Message> commitAndGetMessages(Object bean) {
    Bundle bundle = Transaction.newBundle();
    bundle.add(bean);
    bundle.commit();
    return BeanStore.all(Message.class);
  }

  @Test
  void periodEventMessageLinksPeriodPolicyAndAccount() {
    // Destination 1 has no primary object type (null) and listens for PolicyPeriodChanged.
    _config.addDestination(1, null, "PolicyPeriodChanged");
    // The payload is built from the event name, which gives "period PolicyPeriodChanged" for this
    // commit.
    _config.setEventFiredRules(context -> context.createMessage("period " + context.getEventName()));

    List<Message> messages = commitAndGetMessages(_period);

    assertEquals(1, messages.size());
    Message message = messages.get(0);
    assertEquals("period PolicyPeriodChanged", message.getPayload());
    assertEquals(1, message.getDestinationID());
    assertEquals(_period, message.getPolicyPeriod());
    assertEquals(_period.getPolicy(), message.getPolicy());
    assertEquals(_account, message.getAccount());
    // For this destination the primary object key asserted is the account's ID.
    assertEquals(_account.getID(), message.getPrimaryObjectKey());
    assertNull(message.getContact());
  }

  @Test
  void contactIsLinkedOnlyForADestinationWhosePrimaryObjectIsAContact() {
    Contact contact = new Contact(_data.bundle);
    _data.commit();
    _config.addDestination(1, null, "ContactChanged");
    // Destination 2 names Contact as its primary object. Both destinations get a message, and the
    // test expects them in destination order with only the second linked to the contact.
    _config.addDestination(2, "Contact", "ContactChanged");
    _config.setEventFiredRules(context -> context.createMessage("contact"));

    List<Message> messages = commitAndGetMessages(contact);

    assertEquals(2, messages.size());
    assertNull(messages.get(0).getContact());
    assertEquals(contact, messages.get(1).getContact());
  }

  @Test
  void purgeMessageKeepsNoLinks() {
    _config.addDestination(1, null, "PolicyPeriodChanged");
    // A purge message is made from the same period root, yet all four link IDs below are expected
    // to stay null.
    _config.setEventFiredRules(context -> context.createPersonalDataPurgeMessage("purge"));

    Message message = commitAndGetMessages(_period).get(0);

    assertEquals("purge", message.getPayload());
    assertNull(message.getAccountID());
    assertNull(message.getPolicyID());
    assertNull(message.getPolicyPeriodID());
    assertNull(message.getContactID());
  }

  @Test
  void documentRootUsesItsContingencyEvenWithoutAPolicy() {
    Contingency withPolicy = new Contingency(_data.bundle);
    withPolicy.setPolicy(_period.getPolicy());
    Document document = new Document(_data.bundle);
    document.setContingency(withPolicy);
    Contingency withPeriodOnly = new Contingency(_data.bundle);
    withPeriodOnly.setPolicyPeriod(_period);
    Document periodDocument = new Document(_data.bundle);
    periodDocument.setContingency(withPeriodOnly);
    _data.commit();
    // The destination is added with no event names, so no message is made on commit. The messages
    // below are built directly and rooted by hand.
    _config.addDestination(1, null);

    Message message = new Message(_data.bundle);
    message.setDestinationID(1);
    message.setMessageRoot(document);
    Message periodMessage = new Message(_data.bundle);
    periodMessage.setDestinationID(1);
    periodMessage.setMessageRoot(periodDocument);

    // The document whose contingency has a policy yields that policy and, through it, the account.
    // The contingency that has only a period yields the period ID but no policy or account, unlike
    // the workflow root in the next test.
    assertEquals(_period.getPolicy().getID(), message.getPolicyID());
    assertEquals(_account.getID(), message.getAccountID());
    assertEquals(_period.getID(), periodMessage.getPolicyPeriodID());
    assertNull(periodMessage.getPolicyID());
    assertNull(periodMessage.getAccountID());
  }

  @Test
  void workflowRootLinksItsPeriodAndPolicy() {
    PolicyPeriodWorkflow workflow = new PolicyPeriodWorkflow(_data.bundle);
    workflow.setPolicyPeriod(_period);
    _data.commit();
    _config.addDestination(1, null);

    Message message = new Message(_data.bundle);
    message.setDestinationID(1);
    message.setMessageRoot(workflow);

    assertEquals(_period.getID(), message.getPolicyPeriodID());
    assertEquals(_period.getPolicy().getID(), message.getPolicyID());
    assertEquals(_account.getID(), message.getAccountID());
  }

  @Test
  void reportErrorSchedulesTheRetryRetryPeriodSecondsFromNow() {
    // The clock is fixed at 1,000,000 ms. A retry period of 30 seconds adds 30 × 1000 ms, giving
    // the expected retry time of 1,030,000 ms.
    PLDependencies.getSystemClock().setDateTime(new Date(1_000_000L));
    _config.addDestination(1, null, "PolicyPeriodChanged");
    _config.setEventFiredRules(context -> context.createMessage("period"));
    Message message = commitAndGetMessages(_period).get(0);

    message.reportError(ErrorCategory.TC_SYSTEMERROR, 30);

    assertEquals(ErrorCategory.TC_SYSTEMERROR, message.getErrorCategory());
    assertEquals(new Date(1_030_000L), message.getRetryTime());
    // The same retry time must also be recorded in the QPlexor, keyed by the numeric value of the
    // message ID.
    assertEquals(new Date(1_030_000L), PLDependencies.getQPlexor().getRetryTime(message.getID().getValue()));
    assertTrue(message.canRetry());
  }
}
