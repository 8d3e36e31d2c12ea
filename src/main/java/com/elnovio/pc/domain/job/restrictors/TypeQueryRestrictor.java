/*
 * Restricts a Job query to jobs whose subtype is in the given set of job typekeys, using one IN
 * comparison.
 */
package com.elnovio.pc.domain.job.restrictors;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;

import java.util.Set;

import typekey.Job;

/**
 * Filters for Jobs of the specified Type.
 */
class TypeQueryRestrictor extends JobQueryRestrictor {
  public Set<Job> _jobTypes;

  /**
   * The set is kept by reference, so any change made to it before the restrictor is applied
   * changes the filter.
   */
  protected TypeQueryRestrictor(Set<Job> jobTypes) {
    _jobTypes = jobTypes;
  }

  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder iQuery) {
    iQuery.compareIn(entity.Job.SUBTYPE_PROP.get(), _jobTypes);
    return (IQuery)iQuery;
  }
}
