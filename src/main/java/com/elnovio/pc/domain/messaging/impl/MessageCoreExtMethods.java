/*
 * Declares the message operations that report an error with a retry period in seconds and that say
 * whether the message can be retried.
 */
package com.elnovio.pc.domain.messaging.impl;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import typekey.ErrorCategory;

/**
 * An interface for PC Message base class
 */
@EntityInterface(InterfaceVisibility.DOMAIN)
public interface MessageCoreExtMethods {
  public void reportError(ErrorCategory errorCategory, long retryPeriod);

  public boolean canRetry();
}
