// Stand-in for the platform's Workflow behaviour that the product's workflow classes extend.
package com.elnovio.pl.domain.workflow.impl;

import entity.KeyableBean;

import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

import typekey.WorkflowState;

public abstract class WorkflowImpl {
  private final KeyableBean _owner;

  protected WorkflowImpl(KeyableBean owner) {
    _owner = owner;
  }

  protected KeyableBean getOwner() {
    return _owner;
  }

  protected Bundle getBundle() {
    return _owner.getBundle();
  }

  protected Key getID() {
    return _owner.getID();
  }

  public void complete() {
    _owner.setFieldValue("State", WorkflowState.TC_COMPLETED);
  }
}
