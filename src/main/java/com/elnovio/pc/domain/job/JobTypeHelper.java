/*
 * Returns the set of Job type keys in the typelist filter named OtherWorkOrders, through a single
 * shared implementation.
 */
package com.elnovio.pc.domain.job;

import com.google.common.collect.Sets;

import java.util.Set;

import typekey.Job;

public interface JobTypeHelper {

  /**
   * The shared implementation that callers use; it keeps no state between calls.
   */
  JobTypeHelper instance = new JobTypeHelper() {

    private static final String OTHER_WORK_ORDERS_FILTER = "OtherWorkOrders";

    public Set<Job> getOtherWorkOrderTypes() {
      return getFilteredStatusSet(OTHER_WORK_ORDERS_FILTER);
    }

    private Set<Job> getFilteredStatusSet(String filterName) {
      // Each call copies the filter's keys into a new HashSet, so callers can change their own
      // set.
      return Sets.newHashSet(Job.TYPE.get().getTypeKeysByFilterName(filterName));
    }
  };

  public Set<Job> getOtherWorkOrderTypes();
}
