/*
 * Declares a get and set pair for a claims filter on ClaimSet, typed as Object so any filter value
 * can be stored and read back.
 */
package com.elnovio.pc.domain.losshistory;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import gw.lang.PublishInGosu;

/**
 *
 * Public method definitions for ClaimSet.
 */
@PublishInGosu
@EntityInterface(InterfaceVisibility.DOMAIN)
public interface ClaimSetPublicMethods {
  void setClaimsFilter(Object filter);

  Object getClaimsFilter();
}
