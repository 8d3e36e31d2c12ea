/*
 * Declares one entity-interface method that returns a String body worked out for a given
 * PolicyPeriod.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.PolicyPeriod;

import gw.lang.PublishInGosu;

@PublishInGosu
@EntityInterface(InterfaceVisibility.DOMAIN)
public interface NonRenewalExplanationPatternPublicMethods {
  
  public String getEvaluatedBody(PolicyPeriod period);

}
