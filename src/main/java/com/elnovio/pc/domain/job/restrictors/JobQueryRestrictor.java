/*
 * Common base for Job query restrictors. The final `applyRestrictions` rejects any query whose
 * entity type is not assignable to `Job`, via `ArgCheck` with a localized message, and only then
 * delegates to the subclass hook.
 */
package com.elnovio.pc.domain.job.restrictors;

import com.elnovio.pl.system.locale.DisplayKey;

import entity.Job;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.QueryRestrictor;
import gw.api.util.TypeUtil;
import gw.pl.util.ArgCheck;

import java.util.Date;

abstract class JobQueryRestrictor extends QueryRestrictor {
  /**
   * A null marker for "no date". Subclasses compare it by reference, and passing it as a NotEquals
   * cutoff selects rows whose date is set.
   */
  protected static final Date UNSET_DATE = null;

  /**
   * Check that we are querying on the Job table, then delegate to subclass to apply relevant restrictions.
   */
  @Override
  protected final IQuery applyRestrictions(final IQueryBuilder query) {
    ArgCheck.satisfiesCriteria(
        TypeUtil.isNominallyOrStructurallyAssignable(Job.TYPE.get(), query.getEntityType()),
        new DisplayKey("Java.Job.Finder.Error.JobTablePrimaryObjectMustBeJobType").localize());
    return applyJobRestrictions(query);
  }

  protected abstract IQuery applyJobRestrictions(final IQueryBuilder query);


}
