/*
 * Tests the filter options of the team view work lists, both local and federated. The local test
 * takes the first submodel of the root team model and records a count for each option, each on a
 * fresh query result. The federated test loads items into the shared service, builds a user team
 * model, applies each option in turn to one backing data and finally resets it. TeamData supplies
 * the users, groups and jobs, and the federated flag is reset after each test.
 */
package gw.api.web.team;

import com.elnovio.pc.testsupport.TeamData;
import com.elnovio.pc.web.team.PCTeamModelFactory;

import entity.Activity;
import entity.Job;

import gw.api.database.IQueryBeanResult;
import gw.api.iterator.IteratorBackingData;
import gw.api.system.PCConfigParameters;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.desktop.data.filter.FederatedDataFilter;
import gw.api.web.filter.NamedFilter;
import gw.api.web.team.federated.FederatedTeamViewActivityFilters;
import gw.api.web.team.federated.FederatedTeamViewOtherWorkOrderFilters;
import gw.api.web.team.federated.FederatedTeamViewRenewalFilters;
import gw.api.web.team.federated.FederatedTeamViewSubmissionFilters;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import typekey.ActivityStatus;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;

class TeamViewFiltersTest {
  /**
   * JUnit makes a new test instance for each test method, so each test gets its own TeamData.
   */
  private final TeamData team = new TeamData();

  @AfterEach
  void tearDown() {
    PCConfigParameters.EnableFederatedData.reset();
  }

  /** The count of rows of a fresh work list under each filter option, in option order. */
  private static <T> List<Integer> counts(Supplier<IQueryBeanResult<T>> rows, NamedFilter[] options) {
    List<Integer> counts = new ArrayList<>();
    for (NamedFilter option : options) {
      // A new result per option keeps each count to that option alone.
      IQueryBeanResult<T> result = rows.get();
      result.addFilter(option);
      counts.add(result.getCount());
    }
    return counts;
  }

  @Test
  void filterOptionsNarrowTheGroupWorkLists() {
    Activity done = team.policies.activity(team.s1, team.alice, team.west, ActivityStatus.TC_COMPLETE, day(9));
    done.setCloseDate(day(10));
    team.data.commit();
    // The first submodel of the root team model serves as the west group's view.
    PCDefaultTeamModel west = (PCDefaultTeamModel) PCTeamModelFactory.getInstance().createRootTeamModel().getSubModels()[0];

    NamedFilter[] activityOptions = new TeamViewActivityFilters().getFilterOptions();
    assertEquals(List.of("Web.Team.Summary.Activities.Open", "Web.Team.Summary.Activities.Overdue", "Web.Team.Summary.Activities.Completed"),
        Arrays.stream(activityOptions).map(NamedFilter::toString).toList());
    // Open 3, overdue 1, completed 1; the completed count is the activity closed on day 10 above.
    assertEquals(List.of(3, 1, 1), counts(west::getActivities, activityOptions));
    assertEquals(List.of(1, 1, 0), counts(west::getSubmissions, new TeamViewSubmissionFilters().getFilterOptions()));
    assertEquals(List.of(0, 0, 1, 0, 0), counts(west::getRenewals, new TeamViewRenewalFilters().getFilterOptions()));
    assertEquals(List.of(1, 0, 0), counts(west::getOtherWorkOrders, new TeamViewPolicyChangeFilters().getFilterOptions()));
  }

  /**
   * Applies each option alone to the same backing data, then resets the filters and appends the
   * unfiltered count, so the list has one more entry than there are options.
   */
  private static List<Integer> counts(IteratorBackingData<DesktopDataDTO, IFederatedDataFilter> rows, FederatedDataFilter[] options) {
    List<Integer> counts = new ArrayList<>();
    for (FederatedDataFilter option : options) {
      rows.applyFilters(List.of(option));
      counts.add(rows.getNumEntries());
    }
    rows.resetFilters();
    counts.add(rows.getNumEntries());
    return counts;
  }

  /**
   * Builds one JSON item for the federated service; target and create times are both day(target)
   * in epoch millis, and a null closed day writes JSON null.
   */
  private static String item(String user, String group, String status, int target, Integer closed) {
    return String.format("{\"assignedUserId\":\"%s\",\"assignedGroupId\":\"%s\",\"status\":\"%s\",\"targetDate\":%d,"
        + "\"createTime\":%d,\"closeDate\":%s}", user, group, status, day(target).getTime(), day(target).getTime(),
        closed == null ? "null" : String.valueOf(day(closed).getTime()));
  }

  @Test
  void federatedFilterOptionsAreCodesTheServiceFiltersBy() {
    // Enabled before the model is built, since the factory's result is then cast to the federated
    // model.
    PCConfigParameters.EnableFederatedData.setValue(true);
    String alice = team.alice.getPublicID();
    String west = team.west.getPublicID();
    TeamData.SERVICE.createActivity(item(alice, west, "open", 12, null));
    TeamData.SERVICE.createActivity(item(alice, west, "open", 5, null));
    TeamData.SERVICE.createActivity(item(alice, west, "complete", 9, 10));
    // Each job is created with its job typekey, which decides whether it shows among submissions,
    // renewals or other work orders.
    TeamData.SERVICE.createJob(item(alice, west, "Quoted", 10, null), typekey.Job.TC_SUBMISSION);
    TeamData.SERVICE.createJob(item(alice, west, "Bound", 0, 10), typekey.Job.TC_RENEWAL);
    TeamData.SERVICE.createJob(item(alice, west, "NotTaken", 0, 10), typekey.Job.TC_RENEWAL);
    TeamData.SERVICE.createJob(item(alice, west, "Draft", 0, null), typekey.Job.TC_POLICYCHANGE);
    PCFederatedTeamModel user = (PCFederatedTeamModel) PCTeamModelFactory.getInstance().createUserTeamModel(team.aliceInWest);

    FederatedDataFilter[] activityOptions = new FederatedTeamViewActivityFilters().getFilterOptions();
    assertEquals(List.of("TEAM_ACTIVITIES_OPEN", "TEAM_ACTIVITIES_OVERDUE", "TEAM_ACTIVITIES_COMPLETED"),
        Arrays.stream(activityOptions).map(FederatedDataFilter::getCode).toList());
    assertEquals("Web.Team.Summary.Activities.Overdue", activityOptions[1].toString());
    // The last count is after the filters are reset: all rows again.
    assertEquals(List.of(2, 1, 1, 3), counts(user.getActivities(), activityOptions));
    assertEquals(List.of(1, 1, 0, 1), counts(user.getSubmissions(), new FederatedTeamViewSubmissionFilters().getFilterOptions()));
    // The five renewal options match 0, 0, 1, 0 and 1 of the two renewals, and both show after the
    // reset.
    assertEquals(List.of(0, 0, 1, 0, 1, 2), counts(user.getRenewals(), new FederatedTeamViewRenewalFilters().getFilterOptions()));
    assertEquals(List.of(1, 0, 0, 1), counts(user.getOtherWorkOrders(), new FederatedTeamViewOtherWorkOrderFilters().getFilterOptions()));
  }
}
