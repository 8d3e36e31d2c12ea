/*
 * Supplies the federated filter choices for policy changes. The codes are the shared
 * TEAM_JOB_OPEN, TEAM_JOB_NEW and TEAM_JOB_BOUND codes that the submission and renewal classes
 * also use, so only the labels tell these options apart.
 */
package gw.api.web.team.federated;

import gw.api.locale.DisplayKey;
import gw.api.web.desktop.data.filter.FederatedDataFilter;

public class FederatedTeamViewOtherWorkOrderFilters {

  public FederatedDataFilter[] getFilterOptions() {
    return new FederatedDataFilter[]{
        getOpen(),
        getNew(),
        getBound()
    };
  }

  private FederatedDataFilter getOpen (){
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.PolicyChanges.Open"), "TEAM_JOB_OPEN");
  }

  private FederatedDataFilter getNew (){
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.PolicyChanges.New"), "TEAM_JOB_NEW");
  }

  /**
   * The label key says Approved while the code is TEAM_JOB_BOUND. This mirrors the non-federated
   * Bound option for policy changes.
   */
  private FederatedDataFilter getBound (){
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.PolicyChanges.Approved"), "TEAM_JOB_BOUND");
  }
}
