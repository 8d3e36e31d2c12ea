/*
 * Declares reinstatement-job operations on top of JobPublicMethods. The job is started from a
 * PolicyPeriod, either plainly or with a commit for a page Location, and that period can be read
 * back.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.PolicyPeriod;

import gw.lang.PublishInGosu;

import pcf.api.Location;

@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface ReinstatementPublicMethods extends JobPublicMethods {

  public void startJob(PolicyPeriod policyPeriod) throws UserDisplayableException;

  /**
   * Returns a boolean instead of throwing UserDisplayableException as startJob can.
   */
  public boolean startJobAndCommit(PolicyPeriod policyPeriod, Location page);

  public PolicyPeriod getPolicyPeriod();
}
