package com.elnovio.pc.domain.job.impl;

import com.elnovio.pc.domain.job.JobPublicMethods;
import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.PolicyPeriod;

/**
 * Internal interface of a job: starting it on its first period.
 */
@EntityInterface(InterfaceVisibility.INTERNAL)
public interface JobInternalMethods extends JobPublicMethods {

  public void startJobInternal(PolicyPeriod period);
}
