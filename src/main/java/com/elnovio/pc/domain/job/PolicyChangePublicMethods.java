/*
 * Declares the ways a policy-change job can be started, on top of JobPublicMethods. It can start
 * automatically for a policy, date and user, or start at an effective date, or start and commit
 * for a page Location with a boolean result.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Policy;
import entity.User;

import gw.lang.PublishInGosu;

import java.util.Date;

import pcf.api.Location;

@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface PolicyChangePublicMethods extends JobPublicMethods {

  /**
   * Both plain starts can throw UserDisplayableException; startJobAndCommit declares no checked
   * exception and reports through its boolean instead.
   */
  public void startAutomatic (Policy policy, Date date, User user) throws UserDisplayableException;
  public void startJob(Policy policy, Date effectiveDate) throws UserDisplayableException;
  public boolean startJobAndCommit(Policy policy, Date effectiveDate, Location page);
}
