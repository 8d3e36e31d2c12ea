/*
 * Builds the five filter choices for the team view of renewals. Open and New reuse TeamJobFilters,
 * like the submission and policy change filters. The three closed-outcome options are built
 * directly from Job.restrictors, and each is limited to jobs closed on or after the renewal
 * cutoff. Every constructor calls cutoffDate, so the clock is read once per option when
 * getFilterOptions runs.
 */
package gw.api.web.team;

import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.util.DateTimeUtil;

import entity.Job;

import gw.api.domain.statistics.StatsWindowUtil;
import gw.api.web.filter.NamedFilter;

import java.util.Date;

import typekey.PolicyPeriodStatus;

public class TeamViewRenewalFilters {

  public NamedFilter[] getFilterOptions() {
    return new NamedFilter[]{
        new Open(),
        new New(),
        new RenewedFilter(),
        new NonRenewedFilter(),
        new NotTakenFilter()
    };
  }

  private class Open extends NamedFilter {
    public Open() {
      super(new DisplayKey("Web.Team.Summary.Renewals.Open"),
          TeamJobFilters.open());
    }
  }

  private class New extends NamedFilter {
    public New() {
      super(new DisplayKey("Web.Team.Summary.Renewals.New"),
          TeamJobFilters.openRecentlyCreated(cutoffDate()));
    }
  }

  /**
   * Unlike the Bound options elsewhere, this one is not built with TeamJobFilters.boundAsOf. It
   * chains the bound restrictor with closedOnOrAfter on the cutoff and turns the result into a
   * filter.
   */
  private class RenewedFilter extends NamedFilter {
    public RenewedFilter() {
      super(new DisplayKey("Web.Team.Summary.Renewals.Renewed"),
          Job.restrictors.bound().with(Job.restrictors.closedOnOrAfter(cutoffDate())).asFilter());
    }
  }

  /**
   * NonRenewed and NotTaken are built the same way, from the locked restrictor plus a status
   * restrictor plus the closed-on-or-after cutoff. Only the PolicyPeriodStatus differs, so a
   * change to one chain usually belongs in the other as well.
   */
  private class NonRenewedFilter extends NamedFilter {
    public NonRenewedFilter() {
      super(new DisplayKey("Web.Team.Summary.Renewals.NonRenewed"),
          Job.restrictors.lockedQueryRestrictor()
              .with(Job.restrictors.statusQueryRestrictor(PolicyPeriodStatus.TC_NONRENEWED))
              .with(Job.restrictors.closedOnOrAfter(cutoffDate()))
              .asFilter());
    }
  }

  private class NotTakenFilter extends NamedFilter {
    public NotTakenFilter() {
      super(new DisplayKey("Web.Team.Summary.Renewals.NotTaken"),
          Job.restrictors.lockedQueryRestrictor()
              .with(Job.restrictors.statusQueryRestrictor(PolicyPeriodStatus.TC_NOTTAKEN))
              .with(Job.restrictors.closedOnOrAfter(cutoffDate()))
              .asFilter());
    }
  }

  /**
   * The renewal window comes from getCutoffDateForRenewals, and every date-bound renewal option
   * uses it.
   */
  private Date cutoffDate() {
    return StatsWindowUtil.getCutoffDateForRenewals(DateTimeUtil.getNow());
  }
}
