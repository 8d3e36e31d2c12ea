// Stand-in for the platform's workflow finder interface: a workflow search by criteria.
package com.elnovio.pl.system.workflow;

import entity.Workflow;
import entity.WorkflowSearchCriteria;

import gw.api.database.IQueryBeanResult;

public interface WorkflowFinder {
  IQueryBeanResult<Workflow> findWorkflows(WorkflowSearchCriteria criteria);
}
