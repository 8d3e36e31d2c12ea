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
import gw.util.Pair;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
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
    PLConfigParameters.ArchiveEnabled.reset();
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

    assertFalse(PCArchivingUtil.hasFutureArchivedTerms(first));
    PLConfigParameters.ArchiveEnabled.setValue(true);
    assertTrue(PCArchivingUtil.isArchiveEnabled());
    assertTrue(PCArchivingUtil.hasFutureArchivedTerms(first));
    assertFalse(PCArchivingUtil.hasFutureArchivedTerms(second));
    assertFalse(PCArchivingUtil.hasFutureArchivedTerms(third));

    assertEquals(PolicyData.day(5), PCArchivingUtil.getLatestDate(PolicyData.day(2), null, PolicyData.day(5)));
    assertNull(PCArchivingUtil.getLatestDate((java.util.Date[]) null));
  }

  private static PolicyPeriod term(PolicyData policies, Policy policy, int termNumber, ArchiveState state) {
    PolicyPeriod period = policies.period(policies.job(new Submission(), policy, "J" + termNumber), PolicyPeriodStatus.TC_BOUND, 1);
    period.setTermNumber(termNumber);
    period.setArchiveState(state);
    return period;
  }

  @Test
  void archivedDocumentsAreUpgradedAndANewerOneFailsGracefullyWhenAsked() {
    ArchiveDocumentUpgraderWrapper wrapper = new ArchiveDocumentUpgraderWrapper();
    MetadataVersionProvider old = () -> 0;
    MetadataVersionProvider newer = () -> 99;
    assertTrue(wrapper.isUpgradeRequired(old));
    Pair<Graph, List<Issue>> upgraded = wrapper.upgrade(old, document("<Account/>"));
    assertEquals("<Account/>", upgraded.getFirst().getContent());
    assertTrue(upgraded.getSecond().isEmpty());

    assertThrows(IllegalStateException.class, () -> wrapper.upgrade(newer, document("<Account/>")));
    wrapper.setGracefulFailure(true);
    Pair<Graph, List<Issue>> failed = wrapper.upgrade(newer, document("<Account/>"));
    assertNull(failed.getFirst());
    assertEquals(1, failed.getSecond().size());
  }

  @Test
  void termInArchiveMessagesNameTheTerm() {
    PolicyTerm term = new PolicyTerm();
    String expected = "Java.Archiving.PolicyTermInArchive " + term.getDisplayName();
    assertEquals(expected, new PolicyTermInArchiveException(term).getMessage());
    assertEquals(expected, new PolicyTermInArchiveSOAPException(term).getMessage());
  }

  private static ByteArrayInputStream document(String text) {
    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
  }
}
