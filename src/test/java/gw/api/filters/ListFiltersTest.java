/*
 * Checks list filters by running each one on two paths and comparing them. The query path lets the
 * filter narrow a raw query. The bean path runs the filter's check on each row of an unfiltered
 * query. Each test gets fresh data, and the system clock is fixed at day 10, so the filters for
 * the last N days count back from a known date. Filters covered include account and job status,
 * role type, assignable queue, a dynamic filter with separate query and bean blocks, and billing
 * transaction options for a period.
 */
package gw.api.filters;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pc.web.desktop.AccountFilters;
import com.elnovio.pc.web.desktop.JobFilters;
import com.elnovio.pc.web.policy.BillingTransactionsFilterSet;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.filters.BeanBasedQueryFilter;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

import entity.Account;
import entity.Activity;
import entity.AssignableQueue;
import entity.Group;
import entity.Job;
import entity.PolicyPeriod;
import entity.Role;
import entity.Submission;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Relop;
import gw.api.web.security.RoleFilters;
import gw.entity.IEntityType;
import gw.plugin.billing.BillingTransaction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import typekey.AccountStatus;
import typekey.PolicyPeriodStatus;
import typekey.RoleType;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ListFiltersTest {
  private TestData data;
  private PolicyData policies;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    policies = new PolicyData(data);
    // Fixes now at day 10; "last N days" windows below are measured from here.
    PLDependencies.getSystemClock().setDateTime(day(10));
  }

  /** The rows of the type the filter's query keeps, and those that pass it bean by bean. */
  private static <T> List<List<T>> applied(IEntityType type, QueryBasedQueryFilter filter) {
    // Query path: the filter rewrites a raw query for the type and the selected rows come back.
    // The cast is unchecked.
    List<T> byQuery = (List<T>) filter.filterQuery(Queries.createQuery(type).getRawQuery()).select();
    List<T> byBean = new ArrayList<>();
    // Bean path: a separate unfiltered query, with each row kept only if applyFilter accepts it.
    for (Object row : Queries.createQuery(type).select()) {
      if (filter.applyFilter(row)) {
        byBean.add((T) row);
      }
    }
    // Index 0 holds the query result and index 1 the bean result, so a test can compare both or
    // pick one.
    return List.of(byQuery, byBean);
  }

  @Test
  void accountStatusFilter() {
    Account active = policies.account("A1");
    active.setAccountStatus(AccountStatus.TC_ACTIVE);
    policies.account("A2").setAccountStatus(AccountStatus.TC_PENDING);
    data.commit();
    assertEquals(List.of(List.of(active), List.of(active)), applied(Account.TYPE.get(), AccountFilters.Status.getActive()));
  }

  @Test
  void jobFiltersByStatusAndRecentDates() {
    Submission open = policies.job(new Submission(), policies.policy(policies.account("A1"), "PA"), "S1");
    policies.period(open, PolicyPeriodStatus.TC_QUOTED, null);
    // Created at day 8, which is within 5 days of the clock's day 10.
    open.setCreateTime(day(8));
    Submission completed = policies.job(new Submission(), policies.policy(policies.account("A2"), "PA"), "S2");
    policies.period(completed, PolicyPeriodStatus.TC_BOUND, 1);
    // Closed at day 7, within 3 days of day 10; closedLongAgo at day 1 is outside that window.
    completed.setCloseDate(day(7));
    Submission closedLongAgo = policies.job(new Submission(), policies.policy(policies.account("A3"), "PA"), "S3");
    policies.period(closedLongAgo, PolicyPeriodStatus.TC_BOUND, 1);
    closedLongAgo.setCloseDate(day(1));
    data.commit();

    assertEquals(List.of(List.of(open), List.of(open)), applied(Job.TYPE.get(), JobFilters.Status.getOpen()));
    assertEquals(List.of(List.of(completed, closedLongAgo), List.of(completed, closedLongAgo)),
        applied(Job.TYPE.get(), JobFilters.Status.getCompleted()));
    assertEquals(List.of(List.of(open), List.of(open)), applied(Job.TYPE.get(), new JobFilters.CreatedInLastNDays(5)));
    // Only the query path is checked for the completed-in-3-days filter.
    assertEquals(List.of(completed), applied(Job.TYPE.get(), new JobFilters.CompletedInLastNDays(3)).get(0));
  }

  @Test
  void roleFiltersKeepTheRolesOfTheirType() {
    Role user = data.role();
    user.setRoleType(RoleType.TC_USER);
    Role producerCode = data.role();
    producerCode.setRoleType(RoleType.TC_PRODUCERCODE);
    Role both = data.role();
    both.setRoleType(RoleType.TC_USERPRODUCERCODE);
    // No role type is set. Both the user and producer-code filters keep this role, as they keep
    // the combined type.
    Role untyped = data.role();
    data.commit();

    List<List<Role>> userRoles = applied(Role.TYPE.get(), RoleFilters.USER_FILTER);
    assertEquals(List.of(user, both, untyped), userRoles.get(0));
    assertEquals(List.of(user, both, untyped), userRoles.get(1));
    assertEquals(List.of(producerCode, both, untyped), applied(Role.TYPE.get(), RoleFilters.PRODUCERCODE_FILTER).get(1));
    assertEquals(List.of(user, producerCode, both, untyped), applied(Role.TYPE.get(), RoleFilters.ALL_FILTER).get(0));
    // The third option of the type filter set prints as "user".
    assertEquals("user", RoleFilters.TYPE_FILTER_SET.getFilterOptions()[2].toString());
  }

  @Test
  void assignableQueueFiltersMatchActivitiesByQueue() {
    Group claims = policies.group("Claims");
    AssignableQueue review = new AssignableQueue(data.bundle);
    review.setName("Review");
    review.setGroup(claims);
    AssignableQueue intake = new AssignableQueue(data.bundle);
    intake.setName("Intake");
    Activity inReview = new Activity(data.bundle);
    inReview.setAssignedQueue(review);
    Activity inIntake = new Activity(data.bundle);
    inIntake.setAssignedQueue(intake);
    data.commit();

    // One filter is made per queue. The label adds the queue's group name when it has one, as in
    // "Review - Claims".
    List<BeanBasedQueryFilter> filters = new AssignableQueueFilters(new AssignableQueue[] {review, intake}).getFilters();
    assertEquals(List.of("Java.AssignableQueue.QueueName Review - Claims", "Java.AssignableQueue.QueueName Intake"),
        filters.stream().map(Object::toString).collect(Collectors.toList()));
    // The queue filter is also a query filter, so the cast lets applied run both paths.
    assertEquals(List.of(List.of(inReview), List.of(inReview)), applied(Activity.TYPE.get(), (QueryBasedQueryFilter) filters.get(0)));
  }

  @Test
  void dynamicFilterRunsItsQueryBlockAndItsBeanBlock() {
    Account a1 = policies.account("A1");
    Account a2 = policies.account("A2");
    Account b1 = policies.account("B1");
    data.commit();

    DynamicFilter<Account> filter = new DynamicFilter<Account>(
        query -> (gw.api.database.Query<Account>) query.startsWith(Account.ACCOUNTNUMBER_PROP.get(), "A", false),
        account -> !account.getAccountNumber().equals("A2"));
    List<List<Account>> result = applied(Account.TYPE.get(), filter);
    // Each path runs only its own block. The query path keeps a1 and a2, and the bean path keeps
    // a1 and b1.
    assertEquals(List.of(List.of(a1, a2), List.of(a1, b1)), result);
    IQueryBeanResult<Account> filtered = Queries.createQuery(Account.TYPE.get()).select();
    // Added to a result, the filter applies both blocks, so only a1 passes both.
    filtered.addFilter(filter);
    assertEquals(a1, filtered.getAtMostOneRow());
    // A filter built with only a query block accepts any bean on the bean path.
    assertTrue(new DynamicFilter<Account>(query -> query).applyTypedFilter(a2));
  }

  @Test
  void billingTransactionFiltersOfAPeriod() {
    PolicyPeriod period = policies.period(policies.job(new Submission(), policies.policy(policies.account("A1"), "PA"), "S1"),
        PolicyPeriodStatus.TC_BOUND, 1);
    // BillingTransaction is used as a lambda returning a single date; the two transactions differ
    // by one day.
    BillingTransaction inside = () -> day(365);
    BillingTransaction after = () -> day(366);

    BeanBasedQueryFilter[] options = new BillingTransactionsFilterSet().getFilterOptions(period);
    assertEquals("Java.Billing.Transactions.Filter.PolicyPeriod", options[1].toString());
    // The first option accepts both transactions.
    assertEquals(List.of(true, true), Stream.of(inside, after).map(options[0]::applyFilter).collect(Collectors.toList()));
    // The period option accepts the day 365 transaction and rejects the day 366 one.
    assertEquals(List.of(true, false), Stream.of(inside, after).map(options[1]::applyFilter).collect(Collectors.toList()));
  }
}
