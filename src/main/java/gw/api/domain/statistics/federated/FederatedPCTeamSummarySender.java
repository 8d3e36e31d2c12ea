package gw.api.domain.statistics.federated;

import com.fasterxml.jackson.core.JsonProcessingException;

import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;

import java.util.List;

public class FederatedPCTeamSummarySender {

  /**
   * Looked up once when the class loads and shared by every instance.
   */
  private final static IFederatedDataPlugin federatedDataPlugin = Plugins.get(IFederatedDataPlugin.class);

  /**
   * Serializes the summary rows to JSON and sends them through the federated data plugin.
   *
   * @param result Statistics data.
   *
   */
  public void sendData(FederatedTeamSummaryRowResult result) {
    try {
      List<FederatedTeamSummaryRow> listOfRows = result.getFederatedTeamSummaryRows();
      String teamStatsJson = FederatedTeamSummarySerializationUtil.writeAsJSONString(listOfRows);
      federatedDataPlugin.sendTeamSummaries(teamStatsJson);
    } catch (JsonProcessingException e) {
      // Serialization failures are rethrown unchecked, and nothing is sent in that case.
      throw new RuntimeException(e);
    }
  }

}
