/*
 * Declares rewrite-job operations on top of JobPublicMethods. A start takes a policy with both an
 * effective date and an end date; the committing form adds a page Location and returns a boolean.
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

@EntityInterface (InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface RewritePublicMethods extends JobPublicMethods {

  public void startJob(Policy policy, Date effectiveDate, Date endDate ) throws UserDisplayableException;

  public boolean startJobAndCommit(Policy policy, Date effectiveDate, Date endDate, Location page);

  // Marked deprecated, though it is still part of the interface.
  @Deprecated
  public PolicyPeriod getPolicyPeriod();
}
