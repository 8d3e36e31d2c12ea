package com.elnovio.pc.domain.job.restrictors;

import com.google.common.collect.Sets;
import com.elnovio.pc.system.database.SubselectFinder;
import com.elnovio.pl.system.database.impl.TableObjectImpl;

import entity.Activity;
import entity.Job;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;
import gw.api.util.TypeUtil;
import gw.entity.IEntityType;

import java.util.Date;

/**
 * Filters jobs by create time against a cutoff. Only for lower bounds does it push the same
 * comparison into existing job user role assignment and activity subselects.
 */
class CreateTimeQueryRestrictor extends DateQueryRestrictor {

  public CreateTimeQueryRestrictor(Relop relop, Date cutoff) {
    super(Job.CREATETIME_PROP.getName(), relop, cutoff);
  }

  @Override
  protected IQuery applyJobRestrictions(final IQueryBuilder iQueryBuilder) {

    applyToJob(iQueryBuilder);

    // Upper-bound and other operators touch only the Job row. Example: GreaterThanOrEquals with
    // cutoff D adds Job create time >= D, plus create time >= D on the assignment and activity
    // subselects that are found.
    if (getRelop() == Relop.GreaterThan || getRelop() == Relop.GreaterThanOrEquals)
    {
      cascadeToURAs(iQueryBuilder);
      cascadeToActivities(iQueryBuilder);
    }

    return (IQuery) iQueryBuilder;
  }

  /**
   * Acts only when an `Activity` subselect on Job ID already exists and its primary type is
   * assignable to `Activity`. No subselect is created here, and the operator is converted with
   * `toDBRelop`.
   */
  protected void cascadeToActivities(IQueryBuilder iQueryBuilder) {
    TableObjectImpl tableObject = (TableObjectImpl) SubselectFinder.findSubselect((IQuery) iQueryBuilder, Job.ID_PROP.get(), true,
            Sets.newHashSet(new IEntityType[]{Activity.TYPE.get()}));
    if (tableObject != null) {

      IEntityType tableType = tableObject.getPrimaryObjectType();
      if (TypeUtil.isNominallyOrStructurallyAssignable(Activity.TYPE.get(), tableType)) {
        tableObject.getRestriction().compare(Activity.CREATETIME_PROP.get(), toDBRelop(getRelop()), getCutoff(), true);
      }
    }
  }
}
