/*
 * Declares the public job lookups: one job by job number, jobs assigned to a user, optionally by
 * type, submissions for an account, and renewals for a user.
 */
package gw.api.domain.job;

import entity.Account;
import entity.Job;
import entity.Renewal;
import entity.Submission;
import entity.User;

import gw.api.database.IQueryBeanResult;

public interface PublicJobFinder {
  public Job findJobByJobNumber(String jobNumber);

  public IQueryBeanResult<Job> findDesktopOtherWorkOrdersJobsByUser(User user);

  public IQueryBeanResult<Job> findJobsOfTypeByUser(typekey.Job jobType, User user);

  public IQueryBeanResult<Submission> findSelectedSubmissionsByAccount(Account account);

  public IQueryBeanResult<Job> findSubmissionsAndIssuancesByUser(User user);

  public IQueryBeanResult<Renewal> findRenewalsByUser(User user);
}
