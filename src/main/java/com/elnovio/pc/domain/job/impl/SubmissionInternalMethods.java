/*
 * Internal-visibility entity interface for submissions that joins the public submission methods
 * with the internal job methods and adds `startJob`, which creates, times and populates the first
 * period before starting the job.
 */
package com.elnovio.pc.domain.job.impl;

import com.elnovio.pc.domain.job.SubmissionPublicMethods;
import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.ProducerCode;

import gw.api.policy.PeriodFromExternalPopulator;

import java.util.Date;

import typekey.Jurisdiction;

@EntityInterface ( InterfaceVisibility.INTERNAL )
public interface SubmissionInternalMethods extends SubmissionPublicMethods  , JobInternalMethods {
public void startJob (Date effectiveDate, ProducerCode producerCode, Jurisdiction state, PeriodFromExternalPopulator populator);
}
