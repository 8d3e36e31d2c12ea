/*
 * Declares rewrite-to-new-account job operations on top of JobPublicMethods. A start needs a
 * policy, an effective date and an offer number; a committing form also takes a page Location and
 * returns a boolean.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Policy;
import entity.PolicyPeriod;

import gw.lang.PublishInGosu;

import java.util.Date;

import pcf.api.Location;

@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface RewriteNewAccountPublicMethods extends JobPublicMethods {

  public void startJob(Policy policy, Date effectiveDate, String offerNumber) throws UserDisplayableException;

  public boolean startJobAndCommit(Policy policy, Date effectiveDate, String offerNumber, Location page);

  /**
   * Gives access to the job's PolicyPeriod once it has been started.
   */
  public PolicyPeriod getPolicyPeriod();
}
