/*
 * Keeps a claims filter on the ClaimSet proxy: the setter stores the value and the getter returns
 * it unchanged.
 */
package com.elnovio.pc.domain.losshistory.impl;

import com.elnovio.pc.domain.losshistory.ClaimSetPublicMethods;
import com.elnovio.pl.system.entity.proxy.AbstractVersionableBeanProxy;

import entity.ClaimSet;

/**
 *
 * Public method implementations for ClaimSet.
 */
public class ClaimSetImpl extends AbstractVersionableBeanProxy implements ClaimSetPublicMethods {
  /**
   * The filter lives only in this proxy field, not on the owner entity, and is null until it is
   * set.
   */
  Object claimFilter;

  public ClaimSetImpl(ClaimSet owner) {
    super(owner);
  }

  @Override
  protected ClaimSet getOwner() {
    return (ClaimSet) super.getOwner();
  }

  @Override
  public void setClaimsFilter(Object filter) {
    this.claimFilter = filter;
  }

  @Override
  public Object getClaimsFilter() {
      return this.claimFilter;
  }
}
