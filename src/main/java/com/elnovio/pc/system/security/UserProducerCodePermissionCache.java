package com.elnovio.pc.system.security;

import entity.ProducerCode;

import gw.pl.persistence.core.Key;

import java.util.Collection;
import java.util.Set;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

/**
 * The permissions a user holds on producer codes, through the roles of the producer codes the user
 * belongs to.
 */
public interface UserProducerCodePermissionCache {

  /**
   * The producer codes of the user whose status is one of {@code statuses} and on which the user
   * holds any one of {@code permissions}.
   */
  Set<ProducerCode> getProducerCodesForUserPermissions(Key userId, Collection<ProducerStatus> statuses,
                                                       Collection<SystemPermissionType> permissions);

  /**
   * The permissions the user holds on one producer code; empty when the user does not belong to it.
   */
  Set<SystemPermissionType> getUserProducerCodePermissions(Key userId, Key producerCodeId);
}
