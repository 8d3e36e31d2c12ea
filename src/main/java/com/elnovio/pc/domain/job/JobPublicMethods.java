package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;
import com.elnovio.pl.system.locale.DisplayKey;

import gw.lang.PublishInGosu;

/**
 * What every job answers about itself: whether it starts a new term or a new policy, whether its
 * dates are reconciled, how many quotes it may have, and its menu label.
 */
@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface JobPublicMethods {

  public boolean isNewTerm();

  public boolean createsNewPolicy();

  public boolean shouldPerformDateReconciliation();

  public int getMaxNumberOfQuotes();

  public int getMaxNumberOfSideBySideQuotes();

  public DisplayKey getMenuLabelKey();
}
