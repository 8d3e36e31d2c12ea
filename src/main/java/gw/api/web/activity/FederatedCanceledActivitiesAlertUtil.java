/*
 * Checks, through the federated data plugin, whether the current user has activities canceled
 * since the alert was last dismissed.
 */
package gw.api.web.activity;

import entity.User;

import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;

public class FederatedCanceledActivitiesAlertUtil {
  static final String CANCELED_SINCE_LAST_DISMISSED_FILTER = "CANCELED_SINCE_LAST_DISMISSED";

  public static boolean hasCanceledActivitiesSinceLastDismissed() {
    IFederatedDataPlugin federatedDataPlugin = Plugins.get(IFederatedDataPlugin.class);
    String userId = User.util.getCurrentUser().getPublicID();
    // The user is identified by public ID, and the filter name is passed as a lambda returning the
    // constant.
    return federatedDataPlugin.getActivityCount(userId, () -> CANCELED_SINCE_LAST_DISMISSED_FILTER) > 0;
  }
}
