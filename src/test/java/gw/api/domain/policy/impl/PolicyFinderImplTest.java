/*
 * Builds policies, bound periods and underwriting companies in a fresh test data set, then queries
 * them through the finders that PCDependencies returns after init. Each test registers its finder
 * implementation with init, fetches the finder, creates beans in one bundle and commits before any
 * lookup, because the finders only see committed rows. The policy test uses two bound terms of one
 * policy and a temporary draft on another account. It checks lookup by number, public id, account
 * and as-of date. The company test checks licensing by state, product, status and date window.
 */
package gw.api.domain.policy.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.Account;
import entity.LicensedState;
import entity.Policy;
import entity.PolicyPeriod;
import entity.Renewal;
import entity.Submission;
import entity.UWCompany;

import gw.api.domain.policy.PolicyFinder;
import gw.api.domain.policy.UWCompanyFinder;
import gw.api.productmodel.Product;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import typekey.Jurisdiction;
import typekey.PolicyPeriodStatus;
import typekey.UWCompanyStatus;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class PolicyFinderImplTest {

  @Test
  void policiesAndTheirBoundPeriods() {
    TestData data = TestData.fresh();
    // init must run before getPolicyFinder, which hands back whatever implementation is registered
    // at that moment.
    PolicyFinderImpl.init();
    PolicyFinder finder = PCDependencies.getPolicyFinder();
    PolicyData policies = new PolicyData(data);
    Account account = policies.account("A1");
    Policy policy = policies.policy(account, "PersonalAuto");
    // Lives on a second account so that findLocalPoliciesByAccount on A1 can show it is left out.
    Policy temporary = policies.policy(policies.account("A2"), "PersonalAuto");
    PolicyPeriod first = policies.period(policies.job(new Submission(), policy, "S1"), PolicyPeriodStatus.TC_BOUND, 1);
    first.setPolicyNumber("P-1");
    first.setMostRecentModel(true);
    PolicyPeriod second = policies.period(policies.job(new Renewal(), policy, "R1"), PolicyPeriodStatus.TC_BOUND, 1);
    second.setPolicyNumber("P-1");
    second.setMostRecentModel(true);
    // The renewal term runs from day 365 to day 730 and is cancelled at day 400, so one policy
    // number spans two terms.
    second.setPeriodStart(day(365));
    second.setPeriodEnd(day(730));
    second.setCancellationDate(day(400));
    // Only this temporary period carries P-2, and the policy-number lookup below returns null for
    // it; bound status is what lets P-1 resolve.
    PolicyPeriod draft = policies.period(policies.job(new Submission(), temporary, "S2"), PolicyPeriodStatus.TC_TEMPORARY, null);
    draft.setPolicyNumber("P-2");
    // Everything above sits uncommitted in the bundle, and the finders query committed data.
    data.commit();

    assertSame(policy, finder.findPolicyByPolicyNumber("P-1"));
    assertNull(finder.findPolicyByPolicyNumber("P-2"));
    assertSame(policy, finder.findPolicyByPublicId(policy.getPublicID()));
    assertSame(second, finder.findPolicyPeriodByPublicId(second.getPublicID()));
    assertEquals(List.of(policy), list(finder.findLocalPoliciesByAccount(account)));
    // Day 100 falls before the renewal starts at day 365, so the lookup lands on the submission
    // term.
    assertSame(first, finder.findPolicyPeriodByPolicyNumberAndAsOfDate("P-1", day(100)));
    // Day 380 is inside the renewal term and before its cancellation at day 400.
    assertSame(second, finder.findPolicyPeriodByPolicyAndAsOfDate(policy, day(380)));
    // After its cancellation a term still answers when no other term is in force.
    assertSame(second, finder.findPolicyPeriodByPolicyAndAsOfDate(policy, day(500)));
    // Day 800 is past the renewal's end at day 730, and no term covers it, so the result is null.
    assertNull(finder.findPolicyPeriodByPolicyAndAsOfDate(policy, day(800)));
    // Both terms are bound and marked most recent; the renewal is the one returned for the number.
    assertSame(second, finder.findMostRecentBoundPeriodByPolicyNumber("P-1"));
    assertSame(first, finder.findMostRecentBoundPeriodByPolicyPeriod(first));
  }

  @Test
  void underwritingCompaniesLicensedForAProductInStates() {
    TestData data = TestData.fresh();
    // Same order as the policy test: register the implementation, then fetch it.
    UWCompanyFinderImpl.init();
    UWCompanyFinder finder = PCDependencies.getUWCompanyFinder();
    UWCompany both = company(data, "both", UWCompanyStatus.TC_ACTIVE);
    UWCompany california = company(data, "ca", UWCompanyStatus.TC_ACTIVE);
    UWCompany retired = company(data, "old", UWCompanyStatus.TC_RETIRED);
    license(data, both, Jurisdiction.TC_CA, day(0), null);
    license(data, both, Jurisdiction.TC_NY, day(0), null);
    // California's license has an end date of day 50; later lookups past that date must drop it.
    license(data, california, Jurisdiction.TC_CA, day(0), day(50));
    license(data, retired, Jurisdiction.TC_CA, day(0), null);
    license(data, retired, Jurisdiction.TC_NY, day(0), null);
    data.commit();
    Product auto = new Product("PersonalAuto");
    Set<Jurisdiction> states = Set.of(Jurisdiction.TC_CA, Jurisdiction.TC_NY);

    // The plain listing includes the retired company; status only matters in the filtered lookup.
    assertEquals(3, list(finder.findUWCompanies()).size());
    // With the flag false, a company licensed in just one of the states still qualifies, so
    // california joins both. Retired is excluded though licensed in both.
    assertEquals(List.of(both, california), list(finder.findUWCompaniesByStatesAndProductAndValidOnDate(states, false, auto, day(10))));
    // With the flag true, only the company licensed in every requested state remains.
    assertEquals(List.of(both), list(finder.findUWCompaniesByStatesAndProductAndValidOnDate(states, true, auto, day(10))));
    // At day 60 california's CA license has expired at day 50, leaving only both.
    assertEquals(List.of(both), list(finder.findUWCompaniesByStatesAndProductAndValidOnDate(Set.of(Jurisdiction.TC_CA), false, auto, day(60))));
    // Every license here has product code PersonalAuto, so a different product matches nothing.
    assertEquals(List.of(), list(finder.findUWCompaniesByStatesAndProductAndValidOnDate(states, false, new Product("Other"), day(10))));
  }

  /**
   * Builds an uncommitted company in the test bundle; the caller commits.
   */
  private static UWCompany company(TestData data, String code, UWCompanyStatus status) {
    UWCompany company = new UWCompany(data.bundle);
    company.setCode(code);
    company.setStatus(status);
    return company;
  }

  /**
   * The product code is fixed to PersonalAuto. A null end date is used here for a license with no
   * expiry, as the assertions treat it.
   */
  private static void license(TestData data, UWCompany company, Jurisdiction state, java.util.Date from, java.util.Date to) {
    LicensedState licensed = new LicensedState(data.bundle);
    licensed.setUWCompany(company);
    licensed.setState(state);
    licensed.setProductCode("PersonalAuto");
    licensed.setEffectiveDate(from);
    licensed.setExpirationDate(to);
  }

  /**
   * Copies the finder's Iterable in iteration order so it can be compared with List.of.
   */
  private static <T> List<T> list(Iterable<T> rows) {
    List<T> list = new ArrayList<>();
    rows.forEach(list::add);
    return list;
  }
}
