/*
 * Contract for team-tree nodes whose activity, job and summary lists come as federated iterator
 * data filtered by IFederatedDataFilter. The static getPlugin gives every implementer one shared
 * way to look up the TeamScreenFederatedData plugin.
 */
package gw.api.web.team;

import gw.api.iterator.IteratorBackingData;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;
import gw.plugin.multicluster.federateddata.TeamScreenFederatedData;

import typekey.TeamStatsType;

public interface PCFederatedTeamModel extends PCTeamModel {

  IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getActivities();

  IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getSubmissions();

  IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getRenewals();

  IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getOtherWorkOrders();

  IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> getFederatedSummary(TeamStatsType statsType);

  /**
   * Looked up through Plugins on each call; nothing is cached here.
   */
  public static TeamScreenFederatedData getPlugin() {
    return Plugins.get(TeamScreenFederatedData.class);
  }

}
