/*
 * Declares renewal-job operations on top of JobPublicMethods. A renewal is started from a Policy,
 * either plainly or with a commit for a page Location, and its RenewalGroup can be read.
 */
package com.elnovio.pc.domain.job;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Policy;
import entity.RenewalGroup;

import gw.lang.PublishInGosu;

import pcf.api.Location;

@EntityInterface(InterfaceVisibility.DOMAIN)
@PublishInGosu
public interface RenewalPublicMethods extends JobPublicMethods {

  public RenewalGroup getRenewalGroup();

  public void startJob(Policy policy) throws UserDisplayableException;
  public boolean startJobAndCommit(Policy policy, Location page);
}
