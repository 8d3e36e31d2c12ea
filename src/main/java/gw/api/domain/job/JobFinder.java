/*
 * Adds internal job lookups to the published job finder: jobs by assigned user or group,
 * misassigned jobs, and account-and-product filtering. It also adds submission and issuance
 * lookups by job number. Query lookups return IQueryBeanResult sets, while the number lookups
 * return a single entity.
 */
package gw.api.domain.job;

import entity.Account;
import entity.Group;
import entity.Issuance;
import entity.Submission;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.productmodel.Product;

import typekey.Job;

public interface JobFinder extends PublicJobFinder {
  public IQueryBeanResult<entity.Job> findJobsOfTypesByUser(Job[] jobTypes, User user);

  public IQueryBeanResult<entity.Job> findJobsOfTypeByGroup(Job jobType, Group group);

  public IQueryBeanResult<entity.Job> findMisassignedJobsOfType(Job jobType, Group group);

  public IQueryBeanResult<entity.Job> findMisassignedDesktopPolicyChangesFor(Group group);

  public IQueryBeanResult<entity.Job> findJobsByAccountAndProduct(Account account, Boolean closed, Job jobType, Product product, User currentUser);

  public Submission findSubmissionByNumber(String jobNumber);

  public Issuance findIssuanceByNumber(String jobNumber);
}
