/*
 * Supplies the five federated filter choices for renewals. The first three reuse the shared job
 * codes. Non-renewed and not-taken have their own renewal codes, which matches the non-federated
 * class building those two from status restrictors.
 */
package gw.api.web.team.federated;

import gw.api.locale.DisplayKey;
import gw.api.web.desktop.data.filter.FederatedDataFilter;

public class FederatedTeamViewRenewalFilters {

  public FederatedDataFilter[] getFilterOptions() {
    return new FederatedDataFilter[]{
        getOpen(),
        getNew(),
        getRenewedFilter(),
        getNonRenewedFilter(),
        getNotTakenFilter()
    };
  }

  private FederatedDataFilter getOpen() {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Renewals.Open"), "TEAM_JOB_OPEN");
  }

  private FederatedDataFilter getNew() {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Renewals.New"), "TEAM_JOB_NEW");
  }

  /**
   * Renewed shares TEAM_JOB_BOUND with the Bound options for submissions and policy changes.
   */
  private FederatedDataFilter getRenewedFilter() {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Renewals.Renewed"), "TEAM_JOB_BOUND");
  }

  /**
   * These two codes appear only in this class, and they are the only renewal options that don't
   * map to a shared job code.
   */
  private FederatedDataFilter getNonRenewedFilter() {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Renewals.NonRenewed"), "TEAM_RENEWALS_NON_RENEWED");
  }

  private FederatedDataFilter getNotTakenFilter() {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Renewals.NotTaken"), "TEAM_RENEWALS_NOT_TAKEN");
  }
}
