/*
 * Offers the three named activity filters of the team view: open, overdue and recently completed.
 * Each one pairs a localized label with a query-only filter that passes the query to the activity
 * finder. The overdue and completed filters share a cutoff taken from the statistics window for
 * activities.
 */
package gw.api.web.team;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.util.DateTimeUtil;

import entity.Activity;

import gw.api.database.IQuery;
import gw.api.domain.statistics.StatsWindowUtil;
import gw.api.web.filter.NamedFilter;
import gw.api.web.filter.QueryOnlyFilter;

import java.util.Date;

  public class TeamViewActivityFilters {
    /**
     * New filter objects are built on each call, in the order Open, Overdue, Completed.
     */
    public NamedFilter[] getFilterOptions() {
      return new NamedFilter[]{new Open(), new Overdue(), new Completed()};
    }

    private class Open extends NamedFilter {
      public Open() {
        super(new DisplayKey("Web.Team.Summary.Activities.Open"), new OpenFilter());
      }
    }

    private class OpenFilter extends QueryOnlyFilter<Activity> {
      public IQuery<Activity> filterNewQuery(IQuery<Activity> query) {
        return PCDependencies.getActivityFinder().withOpen(query);
      }
    }

    private class Overdue extends NamedFilter {
      public Overdue() {
        super(new DisplayKey("Web.Team.Summary.Activities.Overdue"), new OverdueFilter());
      }
    }

    private class OverdueFilter extends QueryOnlyFilter<Activity> {
      public IQuery<Activity> filterNewQuery(IQuery<Activity> query) {
        return PCDependencies.getActivityFinder().withOverdue(query, cutoffDate());
      }
    }

    private class Completed extends NamedFilter {
      public Completed() {
        super(new DisplayKey("Web.Team.Summary.Activities.Completed"), new RecentlyCompletedFilter());
      }
    }

    private class RecentlyCompletedFilter extends QueryOnlyFilter<Activity> {
      public IQuery<Activity> filterNewQuery(IQuery<Activity> query) {
        return PCDependencies.getActivityFinder().withRecentlyCompleted(query, cutoffDate());
      }
    }

    /**
     * Worked out from the current time each time a filter runs, so the window moves with the clock
     * rather than being fixed when the filter is created.
     */
    private Date cutoffDate() {
      return StatsWindowUtil.getCutoffDateForActivities(DateTimeUtil.getNow());
    }
  }
