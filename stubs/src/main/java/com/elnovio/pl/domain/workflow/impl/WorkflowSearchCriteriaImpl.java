// Stand-in for the platform's WorkflowSearchCriteria behaviour that the product's
// WorkflowSearchCriteriaCoreExtMethodsImpl extends. The platform's own criteria fields are not used
// by this slice, so its part of a search adds no restriction.
package com.elnovio.pl.domain.workflow.impl;

import com.elnovio.pl.system.database.TableObject;

import entity.KeyableBean;

public abstract class WorkflowSearchCriteriaImpl {
  private final KeyableBean _owner;

  protected WorkflowSearchCriteriaImpl(KeyableBean owner) {
    _owner = owner;
  }

  protected KeyableBean getOwner() {
    return _owner;
  }

  /** Restricts the workflow table of a search to the workflows these criteria ask for. */
  public void addCriteria(TableObject workflow) {
  }
}
