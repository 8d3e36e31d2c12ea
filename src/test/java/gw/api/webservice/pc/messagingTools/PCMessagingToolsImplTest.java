/*
 * Exercises the messaging tools web service, which resyncs the account with a given number. The
 * call finds the account through the messaging helper and fires one ResyncAccount event on it for
 * the named destination. The configured rule records each firing and creates one message, so the
 * test can check both the fired events and the messages found by account number. A destination
 * keyed on Contact fires nothing, and an unknown account number raises the service's identifier
 * error.
 */
package gw.api.webservice.pc.messagingTools;

import com.elnovio.pc.system.integration.messaging.dispatch.PCMessageFinderDB;
import com.elnovio.pc.system.integration.messaging.dispatch.PCMessagingHelperImpl;
import com.elnovio.pc.system.integration.messaging.events.PCMessageGeneratorImpl;
import com.elnovio.pc.testsupport.MessagingData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;

import entity.Account;
import entity.Contact;
import entity.Message;

import gw.api.webservice.exception.BadIdentifierException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The web service resyncs the account of a number through the messaging helper proxy and the
 * product's helper, which fires one resync event on that account for that destination; messages of
 * an account destination are found by account number.
 */
class PCMessagingToolsImplTest {
  /**
   * One entry per fired event, written as event name, destination ID and account number, in firing
   * order.
   */
  private final List<String> _fired = new ArrayList<>();
  private MessagingConfiguration _config;

  @BeforeEach
  void setUp() {
    TestData data = TestData.fresh();
    _config = MessagingData.configuration();
    // The generator and the finder are initialised in every setup because each test starts from
    // fresh data.
    PCMessageGeneratorImpl.init();
    PCMessageFinderDB.init();
    // Destination 1 has no primary type, while destination 2 is keyed on Account; both listen for
    // ResyncAccount.
    _config.addDestination(1, null, "ResyncAccount");
    _config.addDestination(2, "Account", "ResyncAccount");
    // Each firing is recorded and creates exactly one message, so the message store holds only
    // what the resync produced.
    _config.setEventFiredRules(context -> {
      _fired.add(context.getEventName() + " " + context.getDestID() + " " + ((Account) context.getRoot()).getAccountNumber());
      context.createMessage("resync");
    });
    // Two accounts are committed so the tests can show that only the named account is resynced.
    MessagingData.account(data.bundle, "A-1");
    MessagingData.account(data.bundle, "A-2");
    data.commit();
  }

  @Test
  void resyncOfOneOfTwoAccountsFiresOneResyncOnItForThatDestination() throws Exception {
    new PCMessagingToolsImpl().resyncAccount(2, "A-2");

    assertEquals(List.of("ResyncAccount 2 A-2"), _fired);
    // Every stored message is found under destination 2 by the name "A-2". Looking up the same
    // name under destination 1 finds nothing.
    assertEquals(BeanStore.all(Message.class), PLDependencies.getMessageFinder().findMessagesByPrimaryObjectName(2, "A-2"));
    assertEquals(List.of(), PLDependencies.getMessageFinder().findMessagesByPrimaryObjectName(1, "A-2"));
  }

  @Test
  void contactDestinationsAreSkippedAndNamedByNothing() throws Exception {
    // A Contact-keyed destination is added only for this test, on top of the two from setup.
    _config.addDestination(3, "Contact", "ResyncAccount");

    new PCMessagingToolsImpl().resyncAccount(3, "A-1");

    assertEquals(List.of(), _fired);
    PCMessagingHelperImpl helper = new PCMessagingHelperImpl();
    // The helper names an account by its account number. Looking up the same name as a Contact
    // gives null, which is why nothing fires for that destination.
    assertEquals("A-1", helper.getSafeOrderObjectName(helper.findPrimaryObjectByName(Account.TYPE.get(), "A-1")));
    assertNull(helper.findPrimaryObjectByName(Contact.TYPE.get(), "A-1"));
  }

  @Test
  void resyncOfAnUnknownAccountNumberGivesTheServicesError() {
    // The number A-3 matches neither committed account.
    BadIdentifierException error = assertThrows(BadIdentifierException.class,
        () -> new PCMessagingToolsImpl().resyncAccount(1, "A-3"));

    // The message is the display key followed by the number that failed to match.
    assertEquals("Java.MessagingTools.AccountLookupFailure A-3", error.getMessage());
    assertEquals(List.of(), _fired);
  }
}
