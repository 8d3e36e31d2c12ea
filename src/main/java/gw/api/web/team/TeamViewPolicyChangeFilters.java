/*
 * Builds the three filter choices for the team view of policy changes, each pairing a display key
 * with a job filter from TeamJobFilters. Open has no date bound, while New and Bound take a cutoff
 * that cutoffDate computes from the current time each time an option is built.
 */
package gw.api.web.team;

import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.util.DateTimeUtil;

import gw.api.domain.statistics.StatsWindowUtil;
import gw.api.web.filter.NamedFilter;

import java.util.Date;

public class TeamViewPolicyChangeFilters {

  public NamedFilter[] getFilterOptions() {
    return new NamedFilter[]{
        new Open(),
        new New(),
        new Bound()
    };
  }

  private class Open extends NamedFilter {
    public Open() {
      super(new DisplayKey("Web.Team.Summary.PolicyChanges.Open"),
          TeamJobFilters.open());
    }
  }

  private class New extends NamedFilter {
    public New() {
      super(new DisplayKey("Web.Team.Summary.PolicyChanges.New"),
          TeamJobFilters.openRecentlyCreated(cutoffDate()));
    }
  }

  private class Bound extends NamedFilter {
    public Bound() {
      super(new DisplayKey("Web.Team.Summary.PolicyChanges.Approved"),
          TeamJobFilters.boundAsOf(cutoffDate()));
    }
  }

  /**
   * Uses the other-work-order window, not the submission or renewal window, so New and Bound here
   * can cover a different span from the matching options in the sibling filter classes.
   */
  private Date cutoffDate() {
    return StatsWindowUtil.getCutoffDateForOtherWorkOrders(DateTimeUtil.getNow());
  }
}
