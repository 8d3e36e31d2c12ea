/*
 * Builds the job queries behind the job finder contracts from the query API and Job restrictors.
 * Most public lookups funnel into a few private builders. The user-assignment builder combines
 * type and assigned-user restrictors, while the misassigned and group builders filter jobs through
 * a subselect on JobUserRoleAssignment. The number lookups compare JOBNUMBER directly. Callers
 * reach the instance through PCDependencies after init has run.
 */
package gw.api.domain.job.impl;

import com.google.common.collect.Sets;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.Account;
import entity.Group;
import entity.GroupUser;
import entity.Issuance;
import entity.Job;
import entity.JobUserRoleAssignment;
import entity.Policy;
import entity.Renewal;
import entity.Submission;
import entity.User;

import gw.api.database.BeanCacheControl;
import gw.api.database.IQuery;
import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.QueryOptimizers;
import gw.api.database.QueryRestrictor;
import gw.api.database.Relop;
import gw.api.database.SubselectOption;
import gw.api.database.Table;
import gw.api.domain.job.JobFinder;
import gw.api.productmodel.Product;
import gw.api.system.PCConfigParameters;
import gw.entity.ILinkPropertyInfo;
import gw.pl.persistence.core.Key;

import java.util.Set;

public class JobFinderImpl extends Finder implements JobFinder {
  /**
   * Registers a new instance as the job finder in PCDependencies; lookups through PCDependencies
   * rely on this call.
   */
  public static void init() {
    PCDependencies.setJobFinder(new JobFinderImpl());
  }

  @Override
  public Job findJobByJobNumber(String jobNumber) {
    // Treats job numbers as unique: the query asks for at most one matching row.
    return (Job) Queries.createQuery(Job.TYPE.get())
        .compare(Job.JOBNUMBER_PROP.get(), Relop.Equals, jobNumber)
        .select().getAtMostOneRow();
  }

  @Override
  public IQueryBeanResult<Job> findDesktopOtherWorkOrdersJobsByUser(User user) {
    return findJobsOfTypesByUser(Job.types.getOtherWorkOrderTypes(), user);
  }

  @Override
  public IQueryBeanResult<Job> findJobsOfTypeByUser(typekey.Job jobType, User user) {
    // Wrapping the single type in a Set makes the call resolve to the private Set overload rather
    // than the public array one.
    return findJobsOfTypesByUser(Sets.newHashSet(jobType), user);
  }

  @Override
  public IQueryBeanResult<Submission> findSelectedSubmissionsByAccount(Account account) {
    Query<Submission> q = Queries.createQuery(Submission.TYPE.get());
    // Joins Submission to its Policy so the account test applies to Policy.Account; submissions
    // whose policy belongs to another account drop out.
    Table policyTable = q.join((ILinkPropertyInfo) Submission.POLICY_PROP.get());
    policyTable.compare(Policy.ACCOUNT_PROP.get(), Relop.Equals, account);
    return q.select();
  }

  @Override
  public IQueryBeanResult<Job> findSubmissionsAndIssuancesByUser(User user) {
    // Both job subtypes are matched in one query.
    Set<typekey.Job> submissionAndIssuanceTypes = Sets.newHashSet(typekey.Job.TC_SUBMISSION, typekey.Job.TC_ISSUANCE);
    return findJobsOfTypesByUser(submissionAndIssuanceTypes, user);
  }

  @Override
  public IQueryBeanResult<Renewal> findRenewalsByUser(User user) {
    // Only the assigned-user restrictor is used; no type restrictor is needed because the query is
    // built on the Renewal entity itself.
    return Job.restrictors.assignedToUser(user)
        .buildQuery(Renewal.TYPE.get())
        .select();
  }

  @Override
  public IQueryBeanResult<Job> findMisassignedJobsOfType(typekey.Job jobType, Group group) {
    // Routes the single type into the Set-based misassignment query.
    return findMisassignedJobsOfType(Sets.newHashSet(jobType), group);
  }

  @Override
  public IQueryBeanResult<Job> findMisassignedDesktopPolicyChangesFor(Group group) {
    // Uses the same other-work-order type set as the desktop user lookup, with the misassignment
    // rules applied for the group.
    return findMisassignedJobsOfType(Job.types.getOtherWorkOrderTypes(), group);
  }

  @Override
  public IQueryBeanResult<Job> findJobsOfTypesByUser(
      typekey.Job[] jobTypes,
      User user) {
    // Converting to a Set drops duplicates, so passing a type twice gives the same query as
    // passing it once.
    return findJobsOfTypesByUser(
        Sets.newHashSet(jobTypes),
        user);
  }

  private IQueryBeanResult<Job> findJobsOfTypesByUser(Set<typekey.Job> jobTypes, User user) {
    // Combines the type and assigned-user restrictions, so a job must satisfy both to be returned.
    IQuery<Job> jobsOfTypes = Job.restrictors.ofTypes(jobTypes)
        .with(Job.restrictors.assignedToUser(user))
        .buildQuery(Job.TYPE.get());
    // When the configuration flag is on, an optimizer that disables index fast full scans is
    // attached to the raw query before it runs.
    if (PCConfigParameters.DisableIndexFastFullScanForJobSearch.getValue()) {
      jobsOfTypes.getRawQuery().addOptimizer(QueryOptimizers.createDisableIndexFastFullScan());
    }
    return jobsOfTypes.select();
  }

  @Override
  public Submission findSubmissionByNumber(String jobNumber) {
    Query<Submission> qc = Queries.createQuery(Submission.TYPE.get());
    qc.compare(Submission.JOBNUMBER_PROP.get(), Relop.Equals, jobNumber);
    IQueryBeanResult<Submission> qp = qc.select();
    // The result loads through and updates the global bean cache, unlike the plain job-number
    // lookup.
    qp.setCacheControl(BeanCacheControl.LOAD_USING_AND_UPDATE_GLOBAL_CACHE);
    return qp.getAtMostOneRow();
  }

  @Override
  public Issuance findIssuanceByNumber(String jobNumber) {
    Query<Issuance> qc = Queries.createQuery(Issuance.TYPE.get());
    qc.compare(Issuance.JOBNUMBER_PROP.get(), Relop.Equals, jobNumber);
    IQueryBeanResult<Issuance> qp = qc.select();
    qp.setCacheControl(BeanCacheControl.LOAD_USING_AND_UPDATE_GLOBAL_CACHE);
    return qp.getAtMostOneRow();
  }

  @Override
  public IQueryBeanResult<Job> findJobsOfTypeByGroup(typekey.Job jobType, Group group) {
    return this.findJobsOfTypesForGroup(Sets.newHashSet(jobType), group);
  }

  @Override
  public IQueryBeanResult<Job> findJobsByAccountAndProduct(Account account, Boolean closed, typekey.Job jobType, Product product, User currentUser) {
    // Account membership and the current user's security checks always apply; product and
    // open/closed filters are added only when given.
    QueryRestrictor restrictor = Job.restrictors.belongsToAccount(account)
        .with(Job.restrictors.satisfiesSecurityForUser(currentUser));

    if (product != null) {
      restrictor = restrictor.with(Job.restrictors.ofProduct(product));
    }
    // Null means no filter, so both open and closed jobs come back; true keeps closed jobs and
    // false keeps open ones.
    if (closed != null) {
      if (closed) {
        restrictor = restrictor.with(Job.restrictors.closed());
      } else {
        restrictor = restrictor.with(Job.restrictors.open());
      }
    }
    // The job type chooses the entity subtype the query is built on, so jobType must be non-null
    // here.
    return restrictor.buildQuery(jobType.getEntityIntrinsicType())
        .select();
  }

  private IQueryBeanResult<Job> findMisassignedJobsOfType(Set<typekey.Job> jobTypes,
                                                          final Group group) {
    // A null group selects the system-user rule below instead of the group-membership rule.
    Key groupId = group != null ? group.getID() : null;

    Query<Job> query = (Query) Job.restrictors.ofTypes(jobTypes)
        .buildQuery(Job.TYPE.get());

    // first make sure the job has a JobUserRoleAssignments
    final Table<Job> userRoleAssignmentTable =
        query.subselect(Job.ID_PROP.get(),
                        InOperation.CompareIn,
                        JobUserRoleAssignment.JOB_PROP.get(),
                        SubselectOption.PostgreSQL_ANY_ARRAY);

    // Take a job whose assignment has group G and user U: when G is passed, the job matches only
    // if U has no GroupUser row for G. When no group is passed, any assignment to a user with a
    // SystemUserType matches.
    if (groupId == null) {
      // restrict to assignments whose assigned user is a system user
      Query<User> allSystemUsers = Queries.createQuery(User.TYPE.get());
      allSystemUsers.compare(User.SYSTEMUSERTYPE_PROP.get(), Relop.NotEquals, null);
      userRoleAssignmentTable.subselect(JobUserRoleAssignment.ASSIGNEDUSER_PROP.get(),
                                        InOperation.CompareIn,
                                        allSystemUsers,
                                        User.ID_PROP.get(),
                                        SubselectOption.PostgreSQL_ANY_ARRAY);
    } else {
      // restrict to assignments for the specified group
      userRoleAssignmentTable.compare(JobUserRoleAssignment.ASSIGNEDGROUP_PROP.get(), Relop.Equals, groupId);
      // find current user assignments for a user not in the specified group
      Table guTable = userRoleAssignmentTable.subselect(JobUserRoleAssignment.ASSIGNEDUSER_PROP.get(),
                                                        InOperation.CompareNotIn,
                                                        GroupUser.USER_PROP.get());
      // Limits the membership set to GroupUser rows of this group, so a user who belongs only to
      // other groups still counts as misassigned.
      guTable.compare(GroupUser.GROUP_PROP.get(), Relop.Equals, groupId);
    }
    return query.select();
  }

  private IQueryBeanResult<Job> findJobsOfTypesForGroup(Set<typekey.Job> jobTypes,
                                                        Group group) {
    Query<Job> query = (Query) Job.restrictors.ofTypes(jobTypes)
        .buildQuery(Job.TYPE.get());

    // first make sure the job has a JobUserRoleAssignments
    final Table<Job> userRoleAssignmentTable =
        query.subselect(Job.ID_PROP.get(),
                        InOperation.CompareIn,
                        JobUserRoleAssignment.JOB_PROP.get());

    // Unlike the misassignment query, there is no user check, so any assignment to this group
    // qualifies the job; group must be non-null because its ID is read directly.
    userRoleAssignmentTable.compare(JobUserRoleAssignment.ASSIGNEDGROUP_PROP.get(), Relop.Equals, group.getID());

    return query.select();
  }
}
