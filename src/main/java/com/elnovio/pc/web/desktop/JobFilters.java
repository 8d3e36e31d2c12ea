/*
 * Builds job filters for open or completed status and for creation or completion within a recent
 * number of days. Each status filter narrows a database query through the job restrictors and also
 * tests single jobs in memory, and both paths use the same open/complete split.
 */
package com.elnovio.pc.web.desktop;

import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.Job;

import gw.api.database.IQuery;
import gw.api.util.CoreFilters;

public class JobFilters {
  /**
   * Wraps the raw query as a typed job query so the job restrictors can be applied to it.
   */
  private static IQuery<Job> getJobQuery(Query query) {
    return gw.api.database.Query.fromRawQuery(query);
  }

  public static class Status implements QueryBasedQueryFilter {
    private static Status OPEN, COMPLETED;
    private final boolean _isOpen;

    public Status(boolean open) {
      _isOpen = open;
    }

    public Query filterQuery(Query query) {
      if (_isOpen) {
        Job.restrictors.open().restrictOn(JobFilters.getJobQuery(query));
      } else {
        Job.restrictors.complete().restrictOn(getJobQuery(query));
      }
      return query;
    }

    public boolean applyFilter(Object value) {
      Job job = (Job) value;
      // An open filter keeps jobs that are not complete and a completed filter keeps complete
      // ones; for example, _isOpen true and isComplete false gives true.
      return job.isComplete() != _isOpen;
    }

    public String toString() {
      return _isOpen ? new DisplayKey("Web.SubmissionManager.Filter.Open").localize() : new DisplayKey("Web.SubmissionManager.Filter.Complete").localize();
    }

    public static Status getOpen() {
      if (OPEN == null) {
        OPEN = new Status(true);
      }
      return OPEN;
    }

    public static Status getCompleted() {
      if (COMPLETED == null) {
        COMPLETED = new Status(false);
      }
      return COMPLETED;
    }
  }

  public static class CreatedInLastNDays extends CoreFilters.DateInLastNDays {
    public CreatedInLastNDays(int days) {
      super(Job.CREATETIME_PROP.get(), days);
    }
  }

  public static class CompletedInLastNDays extends CoreFilters.DateInLastNDays {
    public CompletedInLastNDays(int days) {
      super(Job.CLOSEDATE_PROP.get(), days);
    }

    /**
     * Limits the query to completed jobs closed on or after the date N days back.
     */
    public Query filterQuery(Query query) {
      Job.restrictors.complete().
          with(Job.restrictors.closedOnOrAfter(getNDaysBefore())).
          restrictOn(getJobQuery(query));
      return query;
    }


  }
}
