/*
 * Builds job query filters from Job restrictors: open jobs, open jobs created on or after a
 * cutoff, and bound jobs closed on or after a cutoff.
 */
package gw.api.web.team;

import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

import entity.Job;

import java.util.Date;

class TeamJobFilters {
  static QueryBasedQueryFilter openRecentlyCreated(Date cutoff) {
    return Job.restrictors.open().with(Job.restrictors.createdOnOrAfter(cutoff)).asFilter();
  }

  static QueryBasedQueryFilter open() {
    return Job.restrictors.open().asFilter();
  }

  static QueryBasedQueryFilter boundAsOf(Date cutoff) {
    return Job.restrictors.bound().with(Job.restrictors.closedOnOrAfter(cutoff)).asFilter();
  }

}
