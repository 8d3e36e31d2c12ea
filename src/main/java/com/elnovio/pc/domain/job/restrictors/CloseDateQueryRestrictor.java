/*
 * Filters jobs by comparing their close date to a cutoff with the given operator. It also applies
 * the same comparison to any job user role assignment subselect already in the query.
 */
package com.elnovio.pc.domain.job.restrictors;

import entity.Job;

import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;

import java.util.Date;

class CloseDateQueryRestrictor extends DateQueryRestrictor {

  public CloseDateQueryRestrictor(Relop relop, Date cutoff) {
    super(Job.CLOSEDATE_PROP.getName(), relop, cutoff);
  }

  @Override
  protected IQuery applyJobRestrictions(final IQueryBuilder iQueryBuilder) {
    applyToJob(iQueryBuilder);
    cascadeToURAs(iQueryBuilder);
    return (IQuery) iQueryBuilder;
  }
}
