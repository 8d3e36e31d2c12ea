package gw.api.web.team;

import entity.Activity;
import entity.Job;

import gw.api.database.IQueryBeanResult;

/**
 * Team node whose activity and job lists come from database queries.
 */
public interface PCDefaultTeamModel extends PCTeamModel {

  /**
   * @return All Activities for this node.
   */
  public IQueryBeanResult<Activity> getActivities();

  /**
   * @return All Submissions for this node.
   */
  public IQueryBeanResult<Job> getSubmissions();

  /**
   * @return All Renewals for this node.
   */
  public IQueryBeanResult<Job> getRenewals();

  /**
   * @return All OtherWorkOrders for this node.
   */
  public IQueryBeanResult<Job> getOtherWorkOrders();
}
