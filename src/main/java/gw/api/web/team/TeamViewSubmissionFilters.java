/*
 * Builds the three filter choices for the team view of submissions. It follows the same shape as
 * the policy change filters, but its cutoff comes from the submission window.
 */
package gw.api.web.team;

import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.util.DateTimeUtil;

import gw.api.domain.statistics.StatsWindowUtil;
import gw.api.web.filter.NamedFilter;

import java.util.Date;

public class TeamViewSubmissionFilters {

  public NamedFilter[] getFilterOptions() {
    return new NamedFilter[]{
        new Open(),
        new New(),
        new Bound()
    };
  }

  private class Open extends NamedFilter {
    public Open() {
      super(new DisplayKey("Web.Team.Summary.Submissions.Open"),
          TeamJobFilters.open());
    }
  }

  private class New extends NamedFilter {
    public New() {
      super(new DisplayKey("Web.Team.Summary.Submissions.New"),
          TeamJobFilters.openRecentlyCreated(cutoffDate()));
    }
  }

  private class Bound extends NamedFilter {
    public Bound() {
      super(new DisplayKey("Web.Team.Summary.Submissions.Bound"),
          TeamJobFilters.boundAsOf(cutoffDate()));
    }
  }

  /**
   * New and Bound each call this in their constructors, so the window is measured from the moment
   * getFilterOptions builds them.
   */
  private Date cutoffDate() {
    return StatsWindowUtil.getCutoffDateForSubmissions(DateTimeUtil.getNow());
  }
}
