/*
 * Signs in a user, then creates custom history events on an account, a contact and a job. It
 * checks which owners and values each event links and in which language its description is
 * computed.
 */
package gw.api.history;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.Account;
import entity.Contact;
import entity.History;
import entity.Job;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.User;

import gw.api.util.LocaleUtil;

import org.junit.jupiter.api.Test;

import typekey.CustomHistoryType;
import typekey.HistoryType;
import typekey.LanguageType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Custom history events of an account, a contact and a job: the history bean links its
 * owner(s) and the current user, and its description is computed in the owner's language.
 */
class CustomHistoryTest {

  @Test
  void createsCustomHistoryEvents() {
    TestData data = TestData.fresh();
    User user = data.user("u1");
    data.bundle.commit();
    // The signed-in user is the one the events link, as asserted below.
    TestData.signIn(user);
    PolicyData policies = new PolicyData(data);
    Account account = policies.account("A-1");
    LanguageType language = LanguageType.TC_FR_FR;
    // French is the account's language, and the description block below is evaluated in it.
    account.setPrimaryLanguage(language);

    History accountEvent = account.createCustomHistoryEvent(CustomHistoryType.TC_GENERAL,
        () -> "in " + LocaleUtil.getCurrentLanguage().getCode(), "old", "new");
    assertSame(account, accountEvent.getAccount());
    assertSame(user, accountEvent.getUser());
    assertNotNull(accountEvent.getEventTimestamp());
    assertEquals(HistoryType.TC_CUSTOM, accountEvent.getType());
    assertEquals(CustomHistoryType.TC_GENERAL, accountEvent.getCustomType());
    assertEquals("in " + language.getCode(), accountEvent.getDescription());
    assertEquals("old", accountEvent.getOriginalValue());
    assertEquals("new", accountEvent.getNewValue());
    // After the call, the current language is back to en.
    assertEquals("en", LocaleUtil.getCurrentLanguage().getCode());

    Contact contact = new Contact(data.bundle);
    // A null description block yields a null description.
    History contactEvent = contact.createCustomHistoryEvent(CustomHistoryType.TC_AUDIT, null);
    assertSame(contact, contactEvent.getContact());
    assertNull(contactEvent.getDescription());

    Policy policy = policies.policy(account, "PersonalAuto");
    Job job = new entity.Submission(data.bundle);
    job.setPolicy(policy);
    PolicyPeriod period = new PolicyPeriod(data.bundle);
    PolicyTerm term = new PolicyTerm(data.bundle);
    period.setPolicyTerm(term);
    // The job's selected period carries the term the event links.
    job.setSelectedVersion(period);
    // The job event also links the job's policy, the period's term and the policy's account.
    History jobEvent = job.createCustomHistoryEvent(CustomHistoryType.TC_GENERAL, () -> "job");
    assertSame(job, jobEvent.getJob());
    assertSame(policy, jobEvent.getPolicy());
    assertSame(term, jobEvent.getPolicyTerm());
    assertSame(account, jobEvent.getAccount());
    assertEquals("job", jobEvent.getDescription());
  }
}
