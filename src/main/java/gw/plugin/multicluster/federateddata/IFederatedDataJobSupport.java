package gw.plugin.multicluster.federateddata;

import gw.api.iterator.IteratorBackingDataSorting;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;

import java.util.List;

import typekey.Job;

/**
 * The federated data support for job data, which includes the ability to create, update and delete job data.
 * It also includes the ability to do searches on job data for jobs where the user is responsible.
 */

@PublishInGosu
public interface IFederatedDataJobSupport {

  /**
   * Creates a job entry in the federated data.
   * @param data The data to create.
   * @param jobType The jobType to create.
   */
  public void createJob(String data, Job jobType);

  /**
   * Updates a job entry in the federated data.
   * @param userAssignedToId The ID assigned to correlate a record of this job in PC.
   * @param data The job data.
   * @param jobType The jobType to update.
   */
  public void updateJob(String userAssignedToId, String data, Job jobType);

  /**
   * Deletes a job entry in the federated data.
   * @param userAssignedToId The ID used to correlate this job in PC.
   * @param jobType The jobType to delete.
   */
  public void deleteJob(String userAssignedToId, Job jobType);

  /**
   * Finds jobs owned by the user.
   *
   * @param userId   the user assignable identifying the user
   * @param filter   is used to filter jobs
   * @param offset   is the offset to retrieve from
   * @param limit    limits the number of jobs to retrieve
   * @param sorting  is used to sort jobs
   * @param jobType  is used to filter jobs by jobType
   * @return jobs that match the given conditions
   */
  public List<? extends DesktopDataDTO> findJobs(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                 List<IteratorBackingDataSorting> sorting, Job jobType);

  /**
   * Finds jobs owned by the user including a sub-product child work order.
   *
   * @param userId   the user assignable identifying the user
   * @param filter   is used to filter jobs
   * @param offset   is the offset to retrieve from
   * @param limit    limits the number of jobs to retrieve
   * @param sorting  is the list of sorting information
   * @return jobs that match the given conditions
   */
  public List<? extends DesktopDataDTO> findOtherJobs(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                      List<IteratorBackingDataSorting> sorting);

  /**
   * Gets the number of jobs owned by the user.
   *
   * @param userId   the user assignable identifying the user
   * @param filter   is used to filter jobs
   * @param jobType  is used to filter jobs by jobType
   *
   * @return the number of jobs that match the given conditions
   */
  public int getJobCount(String userId, IFederatedDataFilter filter, Job jobType);

  /**
   * Gets the number of jobs owned by the user including a sub-product child work order.
   *
   * @param userId   the user assignable identifying the user
   * @param filter   is used to filter jobs
   * @return the number of jobs that match the given conditions
   */
  public int getOtherJobCount(String userId, IFederatedDataFilter filter);
}
