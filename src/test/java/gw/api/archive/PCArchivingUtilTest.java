/*
 * Tests the archiving helpers. The checks cover finding later archived terms of a policy, which
 * depends on the global ArchiveEnabled setting, and picking the latest of several dates. They also
 * cover upgrading an archived document graph to the server's data-model version, with a strict and
 * a graceful mode for graphs newer than the server, and the messages of the term-in-archive
 * exceptions. Teardown resets both global switches the tests flip, so test order does not matter.
 */
package gw.api.archive;

import com.elnovio.commons.metadata.internal.version.MetadataVersionProvider;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.Submission;

import gw.api.archiving.upgrade.Issue;
import gw.api.domain.archiving.ArchiveDocumentUpgraderWrapper;
import gw.api.importing.graph.Graph;
import gw.api.system.PLConfigParameters;
import gw.quoting.impl.QuotingMetaDataVersion;
import gw.util.Pair;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;

import typekey.ArchiveState;
import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PCArchivingUtilTest {

  @AfterEach
  void archivingOff() {
    // Archiving is a global setting, so it is reset after each test rather than left on for later
    // tests.
    PLConfigParameters.ArchiveEnabled.reset();
    // Clears the graceful-failure mode that the upgrade test turns on.
    new ArchiveDocumentUpgraderWrapper().setGracefulFailure(false);
  }

  @Test
  void futureArchivedTermsAreFoundOnlyWhenArchivingIsOn() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    Policy policy = policies.policy(policies.account("A1"), "PersonalAuto");
    PolicyPeriod first = term(policies, policy, 1, null);
    PolicyPeriod second = term(policies, policy, 2, ArchiveState.TC_ARCHIVED);
    PolicyPeriod third = term(policies, policy, 3, null);
    data.commit();

    // With archiving still off, the first term reports no archived later term, even though term 2
    // is archived.
    assertFalse(PCArchivingUtil.hasFutureArchivedTerms(first));
    PLConfigParameters.ArchiveEnabled.setValue(true);
    assertTrue(PCArchivingUtil.isArchiveEnabled());
    assertTrue(PCArchivingUtil.hasFutureArchivedTerms(first));
    // Term 2 is itself archived but nothing after it is, and term 3 has no later terms, so only
    // term 1 reports true.
    assertFalse(PCArchivingUtil.hasFutureArchivedTerms(second));
    assertFalse(PCArchivingUtil.hasFutureArchivedTerms(third));

    // Null entries are skipped: of day 2, null and day 5 the result is day 5.
    assertEquals(PolicyData.day(5), PCArchivingUtil.getLatestDate(PolicyData.day(2), null, PolicyData.day(5)));
    // A null array gives null rather than throwing.
    assertNull(PCArchivingUtil.getLatestDate((java.util.Date[]) null));
  }

  /**
   * Each term is a bound submission period of the same policy, with its own job number such as
   * "J2", so the terms differ only by term number and archive state.
   */
  private static PolicyPeriod term(PolicyData policies, Policy policy, int termNumber, ArchiveState state) {
    PolicyPeriod period = policies.period(policies.job(new Submission(), policy, "J" + termNumber), PolicyPeriodStatus.TC_BOUND, 1);
    period.setTermNumber(termNumber);
    period.setArchiveState(state);
    return period;
  }

  @Test
  void archivedDocumentsAreUpgradedAndANewerOneFailsGracefullyWhenAsked() {
    ArchiveDocumentUpgraderWrapper wrapper = new ArchiveDocumentUpgraderWrapper();
    // Extensions version 0 sits below the server's version, so an upgrade is required; 99 sits
    // above it.
    MetadataVersionProvider old = version(0);
    MetadataVersionProvider newer = version(99);
    assertTrue(wrapper.isUpgradeRequired(old));
    Pair<Graph, List<Issue>> upgraded = wrapper.upgrade(old, document("<Account/>"));
    assertEquals("<Account/>", upgraded.getFirst().getContent());
    // The upgraded graph keeps its content and now carries the version "1.0/1.0/1", so it needs no
    // further upgrade.
    assertEquals("1.0/1.0/1", new QuotingMetaDataVersion(upgraded.getFirst()).getVersionString());
    assertFalse(wrapper.isUpgradeRequired(new QuotingMetaDataVersion(upgraded.getFirst())));
    assertTrue(upgraded.getSecond().isEmpty());

    // In strict mode a graph newer than the server throws. In graceful mode the same call returns
    // a null graph with exactly one issue.
    assertThrows(IllegalStateException.class, () -> wrapper.upgrade(newer, document("<Account/>")));
    wrapper.setGracefulFailure(true);
    Pair<Graph, List<Issue>> failed = wrapper.upgrade(newer, document("<Account/>"));
    assertNull(failed.getFirst());
    assertEquals(1, failed.getSecond().size());
  }

  @Test
  void termInArchiveMessagesNameTheTerm() {
    PolicyTerm term = new PolicyTerm();
    // The message is the display key followed by the term's display name, and the SOAP exception
    // produces the same text.
    String expected = "Java.Archiving.PolicyTermInArchive " + term.getDisplayName();
    assertEquals(expected, new PolicyTermInArchiveException(term).getMessage());
    assertEquals(expected, new PolicyTermInArchiveSOAPException(term).getMessage());
  }

  /** A data-model version at the server's platform and application versions, with these extensions. */
  private static MetadataVersionProvider version(int extensions) {
    // The proxy answers by method name. A name ending in "MajorVersion" gives 1,
    // getExtensionsVersion gives the argument, and a name ending in "String" gives "v" plus the
    // argument. Anything else gives 0. For example, version(99) reports extensions 99 and strings
    // "v99".
    return (MetadataVersionProvider) Proxy.newProxyInstance(MetadataVersionProvider.class.getClassLoader(),
        new Class<?>[] {MetadataVersionProvider.class}, (proxy, method, args) -> method.getName().endsWith("MajorVersion") ? 1
            : method.getName().equals("getExtensionsVersion") ? extensions : method.getName().endsWith("String") ? "v" + extensions : 0);
  }

  private static ByteArrayInputStream document(String text) {
    // Encodes the text as UTF-8 bytes so that the upgrader reads it as a stream.
    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
  }
}
