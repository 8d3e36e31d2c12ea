/*
 * Tests assorted finders over a fresh graph with one account, policy, submission and bound period.
 * Each test calls the init of the finders it reads from PCDependencies, commits its rows, and then
 * checks which rows come back and in what order. The checks include extra rows on another account
 * or job that must be left out, sorting by criteria, lookups through linked periods,
 * effective-date filtering against the system clock, and how the related-to options and levels are
 * built from an account, policy or period.
 */
package gw.api.domain;

import com.elnovio.pc.domain.messaging.impl.PCMessageHistoryFinderImpl;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.Document;
import entity.DocumentSearchCriteria;
import entity.FormPattern;
import entity.Job;
import entity.JobLetter;
import entity.Letter;
import entity.Message;
import entity.MessageHistory;
import entity.NonRenewalExplanationPattern;
import entity.Note;
import entity.NoteSearchCriteria;
import entity.OfficialIDValidationInfo;
import entity.Policy;
import entity.PolicyHold;
import entity.PolicyPeriod;
import entity.Submission;

import gw.api.domain.document.impl.DocumentFinderImpl;
import gw.api.domain.form.impl.FormPatternFinderImpl;
import gw.api.domain.job.impl.LetterFinderImpl;
import gw.api.domain.job.impl.NonRenewalExplanationPatternFinderImpl;
import gw.api.domain.linkedobject.LinkedObjectContainer;
import gw.api.domain.linkedobject.LinkedObjectSearchUtils;
import gw.api.domain.linkedobject.LinkedObjectUtils;
import gw.api.domain.messaging.impl.PCMessageFinderImpl;
import gw.api.domain.note.impl.NoteFinderImpl;
import gw.api.domain.policy.impl.PolicyFinderImpl;
import gw.api.domain.policy.lines.all.impl.OfficialIDValidationInfoFinderImpl;
import gw.api.domain.policyhold.impl.PolicyHoldFinderImpl;
import gw.api.effdate.EffDatedFinderUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import typekey.LetterType;
import typekey.OfficialIDType;
import typekey.PolicyPeriodStatus;
import typekey.SortByRange;
import typekey.State;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class OtherFindersTest {
  /**
   * Rebuilt before every test, so no rows carry over between tests.
   */
  private TestData data;
  private PolicyData policies;
  private Account account;
  private Policy policy;
  private Submission job;
  private PolicyPeriod period;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    policies = new PolicyData(data);
    account = policies.account("A1");
    policy = policies.policy(account, "PersonalAuto");
    job = policies.job(new Submission(), policy, "S1");
    period = policies.period(job, PolicyPeriodStatus.TC_BOUND, 1);
  }

  /**
   * Copies the rows in iteration order, so the list comparisons also check ordering.
   */
  private static <T> List<T> list(Iterable<T> rows) {
    List<T> list = new ArrayList<>();
    rows.forEach(list::add);
    return list;
  }

  @Test
  void lettersOfAJobByType() {
    LetterFinderImpl.init();
    Letter confirmation = letter(LetterType.TC_CONFIRMATION, job);
    Letter declination = letter(LetterType.TC_DECLINATION, job);
    // A confirmation letter on a second job must be left out.
    letter(LetterType.TC_CONFIRMATION, policies.job(new Submission(), policy, "S2"));
    data.commit();

    assertEquals(List.of(confirmation), list(PCDependencies.getLetterFinder().findLettersByJobAndType(job, LetterType.TC_CONFIRMATION)));
    // With several types, both letters come back in creation order.
    assertEquals(List.of(confirmation, declination), list(PCDependencies.getLetterFinder()
        .findLettersByJobAndTypes(job, new LetterType[] {LetterType.TC_CONFIRMATION, LetterType.TC_DECLINATION})));
  }

  /**
   * A letter is tied to a job only through a JobLetter row, which the finders follow.
   */
  private Letter letter(LetterType type, Job of) {
    Letter letter = new Letter(data.bundle);
    letter.setType(type);
    JobLetter jobLetter = new JobLetter(data.bundle);
    jobLetter.setJob(of);
    jobLetter.setLetter(letter);
    return letter;
  }

  @Test
  void notesByCriteriaSortedAndByAccountOrPolicy() {
    NoteFinderImpl.init();
    // Note "b" is created before "a", so subject sorting, not creation order, is what puts "a"
    // first when ascending.
    Note b = note("b", account, null);
    Note a = note("a", account, policy);
    note("c", policies.account("A2"), null);
    data.commit();
    NoteSearchCriteria criteria = new NoteSearchCriteria();
    criteria.setAccount(account);
    criteria.setSortBy(SortByRange.TC_SUBJECT);
    criteria.setSortAscending(true);

    assertEquals(List.of(a, b), list(PCDependencies.getNoteFinder().findNotesByCriteria(criteria)));
    criteria.setSortAscending(false);
    assertEquals(List.of(b, a), list(PCDependencies.getNoteFinder().findNotesByCriteria(criteria)));
    // The account lookup returns both notes, b then a. The A2 note is excluded.
    assertEquals(List.of(b, a), list(PCDependencies.getNoteFinder().findNotesByAccount(account)));
    // Only note "a" is set on the policy.
    assertEquals(List.of(a), list(PCDependencies.getNoteFinder().findNotesByPolicy(policy)));
  }

  private Note note(String subject, Account of, Policy on) {
    Note note = new Note(data.bundle);
    note.setSubject(subject);
    note.setAccount(of);
    note.setPolicy(on);
    return note;
  }

  @Test
  void messagesAndHistoryByAccountAndByPolicyOrItsPeriods() {
    PCMessageFinderImpl.init();
    PCMessageHistoryFinderImpl.init();
    Message onPolicy = new Message(data.bundle);
    onPolicy.setPolicy(policy);
    Message onPeriod = new Message(data.bundle);
    onPeriod.setPolicyPeriod(period);
    onPeriod.setAccount(account);
    // A message on another account must be left out.
    new Message(data.bundle).setAccount(policies.account("A2"));
    MessageHistory history = new MessageHistory(data.bundle);
    history.setPolicyPeriod(period);
    history.setAccount(account);
    data.commit();

    // The policy-only message has no account, so the account lookup finds just the period message.
    assertEquals(List.of(onPeriod), list(PCDependencies.getPCMessageFinder().findMessagesByAccount(account)));
    // onPeriod has no policy set, so it is found through its period belonging to the policy.
    assertEquals(List.of(onPolicy, onPeriod), list(PCDependencies.getPCMessageFinder().findMessagesByPolicy(policy)));
    assertEquals(List.of(history), list(PCDependencies.getMessageHistoryFinder().findMessageHistoryByPolicy(policy)));
    assertEquals(List.of(history), list(PCDependencies.getMessageHistoryFinder().findMessageHistoryByAccount(account)));
  }

  @Test
  void documentsByTheirLinks() {
    DocumentFinderImpl.init();
    Document onAccount = new Document(data.bundle);
    onAccount.setAccount(account);
    Document onJob = new Document(data.bundle);
    onJob.setAccount(account);
    onJob.setJob(job);
    onJob.setPolicy(policy);
    onJob.setPolicyPeriod(period);
    data.commit();

    assertEquals(List.of(onAccount, onJob), list(PCDependencies.getDocumentFinder().findDocumentsByAccount(account)));
    assertEquals(List.of(onJob), list(PCDependencies.getDocumentFinder().findDocumentsByPolicy(policy)));
    assertEquals(List.of(onJob), list(PCDependencies.getDocumentFinder().findDocumentsByJob(job)));
    assertEquals(List.of(onJob), list(PCDependencies.getDocumentFinder().findDocumentsByPolicyPeriod(period)));
    // An argument that is not search criteria makes the raw search return null.
    assertEquals(null, ((DocumentFinderImpl) PCDependencies.getDocumentFinder()).performDBSearch("not criteria"));
  }

  @Test
  void patternsAndHoldsEffectiveAtTheClock() {
    FormPatternFinderImpl.init();
    PolicyHoldFinderImpl.init();
    NonRenewalExplanationPatternFinderImpl.init();
    FormPattern form = new FormPattern(data.bundle);
    PolicyHold hold = new PolicyHold(data.bundle);
    // With the clock at day 10, the pattern for days 0 to 20 is effective and the one ending at
    // day 5 has expired. The pattern with no dates counts as always effective.
    NonRenewalExplanationPattern current = explanation(day(0), day(20));
    explanation(day(0), day(5));
    NonRenewalExplanationPattern open = explanation(null, null);
    data.commit();
    PLDependencies.getSystemClock().setDateTime(day(10));

    // Form patterns and holds carry no dates here and are returned without any date filter.
    assertEquals(List.of(form), list(PCDependencies.getFormPatternFinder().findFormPatterns()));
    assertEquals(List.of(hold), list(PCDependencies.getPolicyHoldFinder().findPolicyHolds()));
    assertEquals(List.of(current, open), list(PCDependencies.getNonRenewalExplanationPatternFinder().findNonRenewalExplanationPatternsCurrentlyEffective()));
  }

  private NonRenewalExplanationPattern explanation(java.util.Date from, java.util.Date to) {
    NonRenewalExplanationPattern pattern = new NonRenewalExplanationPattern(data.bundle);
    pattern.setEffectiveDate(from);
    pattern.setExpirationDate(to);
    return pattern;
  }

  @Test
  void officialIDValidationByTypeStateAndDate() {
    OfficialIDValidationInfo ssnCa = validation(OfficialIDType.TC_SSN, State.TC_CA);
    validation(OfficialIDType.TC_SSN, State.TC_NY);
    validation(OfficialIDType.TC_FEIN, State.TC_CA);
    data.commit();

    // Day 3 falls within every record's range from day 0 to day 20, so only type and state pick
    // the SSN/CA record. Day 30 is past every expiration and gives nothing.
    assertEquals(List.of(ssnCa), list(new OfficialIDValidationInfoFinderImpl()
        .findOfficialIDValidationInfosByOfficialIDTypeAndStateAndEffectiveOnDate(OfficialIDType.TC_SSN, State.TC_CA, day(3))));
    assertEquals(List.of(), list(new OfficialIDValidationInfoFinderImpl()
        .findOfficialIDValidationInfosByOfficialIDTypeAndStateAndEffectiveOnDate(OfficialIDType.TC_SSN, State.TC_CA, day(30))));
  }

  private OfficialIDValidationInfo validation(OfficialIDType type, State state) {
    OfficialIDValidationInfo info = new OfficialIDValidationInfo(data.bundle);
    info.setOfficialIDType(type);
    info.setState(state);
    info.setEffectiveDate(day(0));
    info.setExpirationDate(day(20));
    return info;
  }

  @Test
  void effectiveDatedRestrictionsNeedAnEffectiveDatedType() {
    gw.api.database.Query<Policy> query = gw.api.database.Queries.createQuery(Policy.TYPE.get());
    // Policy is not an effective-dated type, so both restriction helpers refuse the query.
    assertThrows(RuntimeException.class, () -> EffDatedFinderUtil.addRestrictionsForEffectiveOnDate(query, day(0)));
    assertThrows(IllegalArgumentException.class, () -> EffDatedFinderUtil.addZeroWidthRestrictions(query));
  }

  @Test
  void relatedToOptionsOfAnAccountAPolicyAndAPeriod() {
    PolicyFinderImpl.init();
    data.commit();

    // An account's options are the account, its policy and its job.
    assertEquals(Arrays.asList(account, policy, job), Arrays.asList(LinkedObjectSearchUtils.getRelatedToOptionsForAccount(account)));
    // A period's options are its policy and job, without the account.
    assertEquals(Arrays.asList(policy, job), Arrays.asList(LinkedObjectSearchUtils.getRelatedToOptionsForPolicyFile(period)));
    // A null account gives an empty array.
    assertEquals(0, LinkedObjectSearchUtils.getRelatedToOptionsForAccount(null).length);
    // Null arguments are dropped, so account, null, job and null yield just account and job.
    assertEquals(Arrays.<LinkedObjectContainer>asList(account, job), Arrays.asList(LinkedObjectUtils.generateLevels(account, null, job, null)));
  }
}
