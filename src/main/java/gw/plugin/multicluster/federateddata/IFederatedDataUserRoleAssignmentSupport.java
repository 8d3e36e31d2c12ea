package gw.plugin.multicluster.federateddata;

import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;

import java.util.List;
import java.util.Map;

import typekey.UserRole;

/**
 * User role assignment data to the federated data
 * This is only used for multi-instance group setups when PC entities with user-role assignments (accounts and jobs)
 * are not kept in sync in the various instances.
 */
@PublishInGosu
public interface IFederatedDataUserRoleAssignmentSupport {

  /**
   * Creates an instance of user role assignment in the federated data.
   *
   * @param userRoleOwnerBeanId             the bean ID for the user owner
   * @param userRoleOwnerAssignableType     the user role assignment type.
   */
  void createUserRoleAssignment(String userRoleOwnerBeanId, UserRoleAssignmentType userRoleOwnerAssignableType);

  /**
   * Updates the user role assignment in the federated data.
   *
   * @param userRoleOwnerId        the bean ID for the user owner
   * @param userRoleOwnerAsJSONDoc the user role owner in JSON format.
   * @param userRoleType           the user role assignment type.
   */
  void updateUserRoleAssignment(String userRoleOwnerId, String userRoleOwnerAsJSONDoc, UserRoleAssignmentType userRoleType);

  /**
   * Deletes the user role assignment in the federated data.
   *
   * @param userRoleOwnerId the bean ID for the user owner
   * @param userRoleType    the user role assignment type.
   */
  void deleteUserRoleAssignment(String userRoleOwnerId, UserRoleAssignmentType userRoleType);

  /**
   * Gets user role assignments for the owner id and its assignable type
   *
   * @param userRoleOwnerId         the user role owner ID
   * @param userRoleOwnerAssignableType     the user role assignment type.
   *
   * @return List of user role assignments for the user role owner and its assignable type
   */
  List<? extends DesktopDataDTO> findUserRoleAssignments(String userRoleOwnerId, UserRoleAssignmentType userRoleOwnerAssignableType);

  /**
   * Finds users with user roles on the jobs belonging to PC.
   * Since the job corresponding to a QuoteSearchQuote in PC is from the federated data, this finds
   * users with user roles on the job for enriching each of the QuoteSearchQuote results.
   * @param jobIds the list of job bean IDs
   * @param roleType the user role type for the users to find
   * @return Map of the job bean IDs as the keys and the user assignables IDs of acct holder users (not group users) with that role on the jobs as the values
   */
  Map<String, String> findUsersForJobRoles(List<String> jobIds, UserRole roleType);
}
