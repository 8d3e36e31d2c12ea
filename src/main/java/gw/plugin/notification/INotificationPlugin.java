/*
 * Declares a plugin that reports the maximum and minimum notification lead times, as ints, for a
 * production date and a map from policy line patterns to jurisdiction arrays. Each bound comes in
 * two overloads: one keyed by a notification action type and one by a notification category. Every
 * method declares RemoteException.
 */
package gw.plugin.notification;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.api.productmodel.PolicyLinePattern;
import gw.lang.PublishInGosu;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

import typekey.Jurisdiction;
import typekey.NotificationActionType;
import typekey.NotificationCategory;

@PublishInGosu
public interface INotificationPlugin extends InternalPlugin {

  int getMaximumLeadTime(
      Date productionDate,
      Map<PolicyLinePattern, Jurisdiction[]> jurisdictions,
      NotificationActionType observerType)
      throws RemoteException;

  int getMinimumLeadTime(
      Date productionDate,
      Map<PolicyLinePattern, Jurisdiction[]> jurisdictions,
      NotificationActionType observerType)
      throws RemoteException;

  /**
   * The overload is chosen at compile time from the static type of the third argument. A bare null
   * literal there matches both overloads and does not compile without a cast.
   */
  int getMaximumLeadTime(
      Date productionDate,
      Map<PolicyLinePattern, Jurisdiction[]> jurisdictions,
      NotificationCategory notificationCategory)
      throws RemoteException;

  int getMinimumLeadTime(
      Date productionDate,
      Map<PolicyLinePattern, Jurisdiction[]> jurisdictions,
      NotificationCategory notificationCategory)
      throws RemoteException;
  

}
