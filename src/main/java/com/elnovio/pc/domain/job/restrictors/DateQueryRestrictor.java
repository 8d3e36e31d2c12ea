package com.elnovio.pc.domain.job.restrictors;

import com.google.common.collect.Sets;
import com.elnovio.pc.system.database.SubselectFinder;
import com.elnovio.pl.system.database.impl.TableObjectImpl;

import entity.Job;
import entity.JobUserRoleAssignment;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;
import gw.api.util.TypeUtil;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Date;

/**
 * Base for restrictors that compare a Job date property, named by string, against a cutoff using a
 * chosen operator. `applyToJob` restricts the main query. `cascadeToURAs` adds the same comparison
 * to an existing `JobUserRoleAssignment` subselect on Job ID. Subclasses choose which of the two
 * to call.
 */
abstract class DateQueryRestrictor extends JobQueryRestrictor {

  private String _dateProperty;
  private Date _cutoff;
  private Relop _relop;

  public DateQueryRestrictor(String dateProperty, Relop relop, Date cutoff) {
    _dateProperty = dateProperty;
    _cutoff = cutoff;
    _relop = relop;
  }

  protected void applyToJob(IQueryBuilder iQueryBuilder) {
    // The property is looked up by name at apply time, so `Job` must have a property of that name.
    // The cutoff may be `UNSET_DATE`, which is null.
    IEntityPropertyInfo jobDateProperty = (IEntityPropertyInfo) Job.TYPE.get().getTypeInfo().getProperty(_dateProperty);
    iQueryBuilder.compare(jobDateProperty, _relop, _cutoff);
  }

  protected void cascadeToURAs(IQueryBuilder iQueryBuilder) {
    TableObjectImpl tableObject = (TableObjectImpl) SubselectFinder.findSubselect((IQuery) iQueryBuilder, Job.ID_PROP.get(), true,
            Sets.newHashSet(new IEntityType[]{JobUserRoleAssignment.TYPE.get()}));
    // When the query has no assignment subselect, nothing is added and no subselect is created.
    if (tableObject != null) {
      IEntityType tableType = tableObject.getPrimaryObjectType();
      if (TypeUtil.isNominallyOrStructurallyAssignable(JobUserRoleAssignment.TYPE.get(), tableType)) {
        // The same property name must also exist on `JobUserRoleAssignment`. The operator is
        // converted with `toDBRelop` for the lower-level restriction API.
        IEntityPropertyInfo uraDateProperty = (IEntityPropertyInfo) JobUserRoleAssignment.TYPE.get().getTypeInfo().getProperty(_dateProperty);
        tableObject.getRestriction().compare(uraDateProperty, toDBRelop(_relop), _cutoff, true);
      }
    }
  }

  public Relop getRelop() {
    return _relop;
  }

  public Date getCutoff() {
    return _cutoff;
  }
}
