/*
 * Supplies the three federated filter choices for submissions. Each pairs a submission label with
 * one of the shared job codes, in the same order as the non-federated submission filters.
 */
package gw.api.web.team.federated;

import gw.api.locale.DisplayKey;
import gw.api.web.desktop.data.filter.FederatedDataFilter;

public class FederatedTeamViewSubmissionFilters {

  public FederatedDataFilter[] getFilterOptions() {
    return new FederatedDataFilter[]{
        getOpen(),
        getNew(),
        getBound()
    };
  }

  private FederatedDataFilter getOpen () {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Submissions.Open"), "TEAM_JOB_OPEN");
  }

  private FederatedDataFilter getNew () {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Submissions.New"), "TEAM_JOB_NEW");
  }

  /**
   * The Bound label maps to the same TEAM_JOB_BOUND code as Approved for policy changes and
   * Renewed for renewals.
   */
  private FederatedDataFilter getBound () {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Submissions.Bound"), "TEAM_JOB_BOUND");
  }
}
