// Stand-in for the platform's business-rules base behaviour of a rule entity: the callbacks the
// bundle runs before it stores a new rule or a changed one.
package com.elnovio.bizrules.domain;

import entity.KeyableBean;

public abstract class RuleImpl<T extends KeyableBean> {
  private final T _rule;

  protected RuleImpl(T rule) {
    _rule = rule;
  }

  public void beforeInsert() {
  }

  public void beforeUpdate() {
  }
}
