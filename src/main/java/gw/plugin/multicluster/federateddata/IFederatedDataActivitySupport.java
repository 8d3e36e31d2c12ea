package gw.plugin.multicluster.federateddata;

import gw.api.iterator.IteratorBackingDataSorting;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;

import java.util.List;

/**
 * The federated data support for activity data, which includes the ability to do searches on activity data.
 */
@PublishInGosu
public interface IFederatedDataActivitySupport {

  /**
   * Creates an activity.
   *
   * @param activity The activity to create.
   */
  void createActivity(String activity);

  /**
   * Updates an activity.
   *
   * @param assignableId                The ID of the activity (assignable)
   * @param activityAssignableAsJSONDoc The activity to update.
   */
  void updateActivity(String assignableId, String activityAssignableAsJSONDoc);

  /**
   * Deletes an activity.
   *
   * @param activityId The activity ID.
   */
  void deleteActivity(String activityId);

  /**
   * Finds activities owned by the federated data.
   *
   * @param userId  the user assignable identifying the user
   * @param filter  is used to filter activities
   * @param offset  is the offset to retrieve from
   * @param limit   limits the number of activities to retrieve
   * @param sorting is used to sort activities
   * @return the activities that match the given conditions
   */
  List<? extends DesktopDataDTO> findActivities(String userId, IFederatedDataFilter filter, int offset, int limit,
                                                List<IteratorBackingDataSorting> sorting);

  /**
   * Finds activities owned by the federated data.
   *
   * @param activityIds The list of activity IDs.
   * @param offset The offset to retrieve from.
   * @param limit The limit for the number of activities to retrieve.
   * @param sorting The instance of IteratorBackingDataSorting containing the sorting conditions.
   * @return List of activities that match the given conditions.
   */
  List<? extends DesktopDataDTO> findActivities(List<String> activityIds, int offset, int limit,
                                                List<IteratorBackingDataSorting> sorting);
  /**
   * Gets the number of activities owned by the federated data.
   *
   * @param userId the user assignable identifying the user
   * @param filter is used to filter activities
   * @return the number of activities that match the given conditions
   */
  int getActivityCount(String userId, IFederatedDataFilter filter);

  /**
   * Gets the number of activities owned by the federated data.
   *
   * @param activityIds is used to filter activities
   * @return the number of activities that match the given conditions
   */
  int getActivityCount(List<String> activityIds);
}
