// Stand-in for the platform's workflow finder base: a search runs a query on the workflow table of
// the store, restricted by the criteria's addCriteria (the product's, through the entity).
package com.elnovio.pl.system.workflow.impl;

import com.elnovio.pl.system.workflow.WorkflowFinder;

import entity.Workflow;
import entity.WorkflowSearchCriteria;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Query;

public abstract class AbstractWorkflowFinderImpl implements WorkflowFinder {
  /** The committed workflows that pass the criteria, in ID order. */
  @Override
  public IQueryBeanResult<Workflow> findWorkflows(WorkflowSearchCriteria criteria) {
    Query<Workflow> query = Query.make(Workflow.TYPE.get());
    criteria.addCriteria(query.getPrimaryTableObject());
    return query.select();
  }
}
