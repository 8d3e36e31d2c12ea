package gw.api.webservice.pc.messagingTools;

import com.elnovio.pc.testsupport.MessagingData;
import com.elnovio.pc.testsupport.TestData;

import gw.api.webservice.exception.BadIdentifierException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Job 3, the part in the build: the web service refuses an account number that names no account.
 * (The resync itself runs through PCMessagingHelperProxy/Impl, which stay out of the build until
 * the query stand-in gives gw.api.database.MultipleMatchesException.)
 */
class PCMessagingToolsImplTest {

  @Test
  void resyncOfAnUnknownAccountNumberGivesTheServicesError() {
    TestData data = TestData.fresh();
    MessagingData.configuration().addDestination(1, null, "ResyncAccount");
    MessagingData.account(data.bundle, "A-1");
    MessagingData.account(data.bundle, "A-2");
    data.commit();

    BadIdentifierException error = assertThrows(BadIdentifierException.class,
        () -> new PCMessagingToolsImpl().resyncAccount(1, "A-3"));

    assertEquals("Java.MessagingTools.AccountLookupFailure A-3", error.getMessage());
  }
}
