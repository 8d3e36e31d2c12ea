/*
 * Supplies the three activity filter choices for the federated team view. Each is a
 * FederatedDataFilter pairing a label, resolved through DisplayKey when the option is built, with
 * a fixed code string. No cutoff date is computed on this side.
 */
package gw.api.web.team.federated;

import gw.api.locale.DisplayKey;
import gw.api.web.desktop.data.filter.FederatedDataFilter;

public class FederatedTeamViewActivityFilters {

  /**
   * A new array with new filter objects is built on every call.
   */
  public FederatedDataFilter[] getFilterOptions() {
    return new FederatedDataFilter[]{
        getOpen(),
        getOverdue(),
        getCompleted()
    };
  }

  private FederatedDataFilter getOpen () {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Activities.Open"), "TEAM_ACTIVITIES_OPEN");
  }

  private FederatedDataFilter getOverdue () {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Activities.Overdue"), "TEAM_ACTIVITIES_OVERDUE");
  }

  private FederatedDataFilter getCompleted () {
    return new FederatedDataFilter(DisplayKey.get("Web.Team.Summary.Activities.Completed"), "TEAM_ACTIVITIES_COMPLETED");
  }
}
