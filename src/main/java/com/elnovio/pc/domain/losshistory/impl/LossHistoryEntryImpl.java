/*
 * Exposes the entry's policy line pattern as an object while the owner stores only a code. Setting
 * writes the pattern's public ID, or null, through the owner's internal interface. Getting
 * resolves the stored code back to a pattern with a lookup by public ID. The class can also make a
 * shallow copy of the entry in the owner's bundle.
 */
package com.elnovio.pc.domain.losshistory.impl;

import com.elnovio.pc.domain.losshistory.LossHistoryEntryPublicMethods;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.entity.proxy.AbstractEditableBeanProxy;

import entity.LossHistoryEntry;

import gw.api.productmodel.PolicyLinePattern;
import gw.api.productmodel.PolicyLinePatternLookup;

/**
 *
 * Public method implementations for LossHistoryEntry.
 */
public class LossHistoryEntryImpl extends AbstractEditableBeanProxy implements LossHistoryEntryPublicMethods {

  public LossHistoryEntryImpl(LossHistoryEntry owner) {
    super(owner);
  }

  @Override
  protected LossHistoryEntry getOwner() {
    return (LossHistoryEntry) super.getOwner();
  }

  @Override
  public PolicyLinePattern getPolicyLinePattern(){
    return PolicyLinePatternLookup.getByPublicID(getPolicyLinePatternCode());
  }

  @Override
  public void setPolicyLinePattern( PolicyLinePattern pattern ){
    // A null pattern clears the stored code instead of being dereferenced for its public ID.
    if( pattern == null ){
      setPolicyLinePatternCode( null );
    } else {
      setPolicyLinePatternCode(pattern.getPublicID());
    }
  }

  @Override
  public LossHistoryEntry shallowClone() {
    return (LossHistoryEntry) createNewBeanFromData(getOwner().getBundle(), false);
  }

  private String getPolicyLinePatternCode() {
    return getOwner().getPolicyLinePatternCode();
  }

  private void setPolicyLinePatternCode(String value) {
    // The code is written through the internal interface, while it is read back from the owner
    // entity directly.
    InternalMethods.asLossHistoryEntryInternal(getOwner()).setPolicyLinePatternCode(value);
  }
}
