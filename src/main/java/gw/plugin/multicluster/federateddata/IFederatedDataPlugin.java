package gw.plugin.multicluster.federateddata;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.api.web.desktop.data.DesktopDataDTO;
import gw.lang.PublishInGosu;
import gw.plugin.InitializablePlugin;

/**
 * The plugin giving access to the federated data.
 */
@PublishInGosu
public interface IFederatedDataPlugin extends InternalPlugin
    , InitializablePlugin
    , IFederatedDataTeamSupport
    , IFederatedDataActivitySupport
    , IFederatedDataJobSupport
    , IFederatedDataAccountSupport
    , IFederatedDataUserRoleAssignmentSupport
    , IFederatedDataPolicySupport
{

  /**
   * Returns whether the federated data is allowed and enabled.
   *
   * @return True if the federated data is allowed and enabled. False otherwise.
   */
  boolean isEnabled();

  /**
   * Updates a contact.
   *
   * @param contactedId              The ID assigned to the contact record (Assignable)
   * @param contactAssignableAsJSONDoc The contact.
   */
  void updateContact(String contactedId, String contactAssignableAsJSONDoc);

  /**
   * Deletes a contact.
   *
   * @param contactId The contact ID.
   */
  void deleteContact(String contactId);

  /**
   * Retrieve all the summary counts for the current user.
   *
   * @param userId The user's assignable ID.
   * @return The summary counts.
   */
  DesktopDataDTO getUserSummaryCounts(String userId);

  /**
   * Gets user's preferences for a given user ID.
   *
   * @param userId The user ID to get the preferences for.
   * @return The user's preferences.
   */
  String getUserPreferences(String userId);

  /**
   * Updates the user's preferences in the plugin.
   *
   * @param userId The user ID to get the preferences for.
   * @param userPreferencesAsJSONDoc The user's preferences in JSON format.
   */
  void updateUserPreferences(String userId, String userPreferencesAsJSONDoc);

  /**
   * Updates the assignable group user.
   *
   * @param assignableId the group user's assignable ID.
   */
  void updateGroupUser(String assignableId);
}
