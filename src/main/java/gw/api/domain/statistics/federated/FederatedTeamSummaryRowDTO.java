/*
 * Wraps one FederatedTeamSummaryRow as its data property; the no-argument constructor leaves it
 * null until setData is called.
 */
package gw.api.domain.statistics.federated;

public class FederatedTeamSummaryRowDTO {
  private FederatedTeamSummaryRow _data;

  public FederatedTeamSummaryRowDTO(FederatedTeamSummaryRow data) {
    _data = data;
  }

  public FederatedTeamSummaryRowDTO() {
  }

  public FederatedTeamSummaryRow getData() {
    return _data;
  }

  public void setData(FederatedTeamSummaryRow data) {
    _data = data;
  }
}
