/*
 * Declares the LossHistoryEntry methods that read and write its policy line pattern as an object
 * and make a shallow copy of the entry.
 */
package com.elnovio.pc.domain.losshistory;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.LossHistoryEntry;

import gw.api.productmodel.PolicyLinePattern;
import gw.lang.PublishInGosu;

/**
 *
 * Public method definitions for LossHistoryEntry.
 */
@PublishInGosu
@EntityInterface(InterfaceVisibility.DOMAIN)
public interface LossHistoryEntryPublicMethods {
  PolicyLinePattern getPolicyLinePattern();

  void setPolicyLinePattern(PolicyLinePattern value);

  LossHistoryEntry shallowClone();
}
