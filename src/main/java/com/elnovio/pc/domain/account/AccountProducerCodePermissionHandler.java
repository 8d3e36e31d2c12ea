/*
 * Supplies the producer codes that the base permission handler checks for an account. Codes of
 * service come from the account's own producer code rows, and codes of record come from the policy
 * periods whose policy belongs to the account. Both come back as insertion-ordered sets, so a code
 * listed twice is counted once.
 */
package com.elnovio.pc.domain.account;

import com.elnovio.pc.domain.AbstractProducerCodePermissionHandler;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.Account;
import entity.AccountProducerCode;
import entity.PolicyPeriod;
import entity.ProducerCode;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

/**
 * Producer code permission on an account: the account's producer codes are its producer codes of
 * service; the producer codes of record of its policies' periods are its producer codes of record.
 */
public class AccountProducerCodePermissionHandler extends AbstractProducerCodePermissionHandler {

  public AccountProducerCodePermissionHandler(String key, String description, boolean allowedForProducerCodeOfRecord,
                                              ProducerStatus[] allowedProducerStatuses, SystemPermissionType... permissions) {
    // Fixes the object type to Account for every instance.
    super(key, "Account", description, allowedForProducerCodeOfRecord, allowedProducerStatuses, permissions);
  }

  @Override
  protected Collection<ProducerCode> getProducerCodesOfService(Object obj) {
    Set<ProducerCode> producerCodes = new LinkedHashSet<>();
    for (AccountProducerCode accountProducerCode : ((Account) obj).getProducerCodes()) {
      producerCodes.add(accountProducerCode.getProducerCode());
    }
    return producerCodes;
  }

  @Override
  protected Collection<ProducerCode> getProducerCodesOfRecord(Object obj) {
    Set<ProducerCode> producerCodes = new LinkedHashSet<>();
    // Scans every period that BeanStore.all returns and keeps those on this account; periods with
    // no policy or no producer code of record are skipped.
    for (PolicyPeriod period : BeanStore.all(PolicyPeriod.class)) {
      if (period.getPolicy() != null && obj.equals(period.getPolicy().getAccount())
          && period.getProducerCodeOfRecord() != null) {
        producerCodes.add(period.getProducerCodeOfRecord());
      }
    }
    return producerCodes;
  }
}
