/*
 * Supplies the producer codes that the base permission handler checks for a job by reading each of
 * the job's policy periods, taking codes of service and codes of record separately. Null codes are
 * skipped and each result is an insertion-ordered set. A code on several periods therefore appears
 * once, and the same code can be in both results.
 */
package com.elnovio.pc.domain.job.impl;

import com.elnovio.pc.domain.AbstractProducerCodePermissionHandler;

import entity.Job;
import entity.PolicyPeriod;
import entity.ProducerCode;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

/**
 * Producer code permission on a job, through its policy periods: their producer codes of service
 * and of record.
 */
public class JobProducerCodePermissionHandler extends AbstractProducerCodePermissionHandler {

  public JobProducerCodePermissionHandler(String key, String objectType, String description, boolean allowedForProducerCodeOfRecord,
                                          ProducerStatus[] allowedProducerStatuses, SystemPermissionType... permissions) {
    // The caller supplies the object type, which is passed through unchanged.
    super(key, objectType, description, allowedForProducerCodeOfRecord, allowedProducerStatuses, permissions);
  }

  @Override
  protected Collection<ProducerCode> getProducerCodesOfService(Object obj) {
    Set<ProducerCode> producerCodes = new LinkedHashSet<>();
    for (PolicyPeriod period : ((Job) obj).getPeriods()) {
      if (period.getProducerCodeOfService() != null) {
        producerCodes.add(period.getProducerCodeOfService());
      }
    }
    return producerCodes;
  }

  @Override
  protected Collection<ProducerCode> getProducerCodesOfRecord(Object obj) {
    Set<ProducerCode> producerCodes = new LinkedHashSet<>();
    // Periods are read in the order getPeriods returns them, and that order sets the order of the
    // result.
    for (PolicyPeriod period : ((Job) obj).getPeriods()) {
      if (period.getProducerCodeOfRecord() != null) {
        producerCodes.add(period.getProducerCodeOfRecord());
      }
    }
    return producerCodes;
  }
}
