/*
 * The first test needs no data set: costs are built in memory and compared through CostKey and
 * CostEntityPropertyFinder. The second test puts one policy with four cancellation periods in a
 * bundle and gives three of them the same period ID. It then changes one job to an audit, posts
 * transactions on the periods and queries the TransactionFinder singleton relative to the change
 * period.
 */
package gw.api.domain.financials;

import com.elnovio.pc.testsupport.TestData;

import entity.Cancellation;
import entity.PersonalAutoCov;
import entity.PersonalAutoCovCost;
import entity.Policy;
import entity.PolicyPeriod;
import entity.Transaction;

import gw.entity.IEntityPropertyInfo;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Set;
import java.util.stream.Collectors;

import typekey.ChargePattern;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/**
 * A cost's key is its own fields (its coverage among them) and its charge pattern, not its
 * amount; the entity-specific properties of a cost leave out the cost delegate's; the transaction
 * finder of the extension factory finds the posted transactions of a period's term.
 */
class CostsAndTransactionsTest {

  @Test
  void costKeysCompareTheIdentityFields() {
    PersonalAutoCov coverage = new PersonalAutoCov();
    // The sameButAmount cost differs from the first only in amount, and the taxes cost differs
    // only in charge pattern.
    PersonalAutoCovCost cost = cost(coverage, ChargePattern.TC_PREMIUM, "10");
    PersonalAutoCovCost sameButAmount = cost(coverage, ChargePattern.TC_PREMIUM, "20");
    PersonalAutoCovCost taxes = cost(coverage, ChargePattern.TC_TAXES, "10");

    assertEquals(new CostKey(cost), new CostKey(sameButAmount));
    assertEquals(new CostKey(cost).hashCode(), new CostKey(sameButAmount).hashCode());
    assertNotEquals(new CostKey(cost), new CostKey(taxes));
    // A different coverage object gives an unequal key even though the charge pattern and amount
    // match.
    assertNotEquals(new CostKey(cost), new CostKey(cost(new PersonalAutoCov(), ChargePattern.TC_PREMIUM, "10")));
    // The entity-specific set holds PersonalAutoCov and State; of those, only PersonalAutoCov is
    // among the not-null properties.
    assertEquals(Set.of("PersonalAutoCov", "State"), names(CostEntityPropertyFinder.getEntitySpecificProperties(PersonalAutoCovCost.TYPE.get())));
    assertEquals(Set.of("PersonalAutoCov"), names(CostEntityPropertyFinder.getNotNullEntitySpecificProperties(PersonalAutoCovCost.TYPE.get())));
  }

  @Test
  void findsThePostedTransactionsOfTheTerm() {
    TestData data = TestData.fresh();
    Policy policy = new Policy(data.bundle);
    PolicyPeriod first = period(data, policy);
    PolicyPeriod change = period(data, policy);
    // Sharing first's period ID puts change and audit in the same term as first. The helper
    // otherwise gives each period an ID of its own.
    change.setPeriodId(first.getPeriodId());
    PolicyPeriod audit = period(data, policy);
    audit.setPeriodId(first.getPeriodId());
    // Replacing the cancellation job with an Audit makes this period's transaction the one that
    // the non-audit search leaves out and the premium-report search keeps.
    audit.setJob(new entity.Audit(data.bundle));
    Transaction posted = transaction(data, first, day(1));
    Transaction later = transaction(data, change, day(2));
    // With a null posted date, this transaction is absent from every result below.
    transaction(data, change, null);
    Transaction report = transaction(data, audit, day(3));
    // This period keeps its own ID, so its posted transaction belongs to another term and is never
    // returned.
    transaction(data, period(data, policy), day(1));
    data.bundle.commit();

    TransactionFinder finder = TransactionFinder.instance;
    // The posted search returns all three posted transactions of the term. The non-audit search
    // drops report, and the previously-posted search drops later, which belongs to change itself.
    // Between day 1 and day 30, only the audit's report is a premium report transaction.
    assertEquals(Set.of(posted, later, report), Set.copyOf(finder.findPostedTransactions(change)));
    assertEquals(Set.of(posted, later), Set.copyOf(finder.findPostedNonAuditTransactions(change)));
    assertEquals(Set.of(posted, report), Set.copyOf(finder.findPreviouslyPostedTransactions(change)));
    assertEquals(Set.of(report), Set.copyOf(finder.findPostedPremiumReportTransactions(change, day(1), day(30))));
  }

  private static PersonalAutoCovCost cost(PersonalAutoCov coverage, ChargePattern chargePattern, String amount) {
    PersonalAutoCovCost cost = new PersonalAutoCovCost();
    cost.setPersonalAutoCov(coverage);
    cost.setChargePattern(chargePattern);
    cost.setAmount(new BigDecimal(amount));
    return cost;
  }

  /**
   * The period ID defaults to the period's own ID, so each period is its own term until a test
   * overwrites it. A Cancellation job makes it a non-audit period by default.
   */
  private static PolicyPeriod period(TestData data, Policy policy) {
    PolicyPeriod period = new PolicyPeriod(data.bundle);
    period.setPolicy(policy);
    period.setPeriodId(period.getID());
    period.setJob(new Cancellation(data.bundle));
    return period;
  }

  /**
   * Every transaction covers day 5 to day 20, so only the branch and the posted date vary between
   * them.
   */
  private static Transaction transaction(TestData data, PolicyPeriod branch, java.util.Date posted) {
    Transaction transaction = new Transaction(data.bundle);
    transaction.setBranch(branch);
    transaction.setPostedDate(posted);
    transaction.setEffDate(day(5));
    transaction.setExpDate(day(20));
    return transaction;
  }

  private static Set<String> names(Set<? extends IEntityPropertyInfo> properties) {
    return properties.stream().map(IEntityPropertyInfo::getName).collect(Collectors.toSet());
  }
}
