/*
 * Answers permission questions by reading the user and the producer-code graph through BeanStore
 * on every call; no answer is kept between calls. Both public methods go through getProducerCodes,
 * which collects the codes of the user's UserProducerCode links, and getPermissions, which unions
 * the privileges of every role on one code. init registers one instance in PCDependencies.
 */
package com.elnovio.pc.system.security;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.ProducerCode;
import entity.ProducerCodeRole;
import entity.RolePrivilege;
import entity.User;
import entity.UserProducerCode;

import gw.pl.persistence.core.Key;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

/**
 * Answers from the user's producer codes and the privileges of each producer code's roles, as
 * committed now.
 */
public class UserProducerCodePermissionCacheImpl implements UserProducerCodePermissionCache {

  public static void init() {
    PCDependencies.setUserProducerCodePermissionCache(new UserProducerCodePermissionCacheImpl());
  }

  @Override
  public Set<ProducerCode> getProducerCodesForUserPermissions(Key userId, Collection<ProducerStatus> statuses,
                                                              Collection<SystemPermissionType> permissions) {
    // Keeps the order of the user's producer codes.
    Set<ProducerCode> result = new LinkedHashSet<>();
    for (ProducerCode producerCode : getProducerCodes(userId)) {
      // disjoint is false when at least one permission is shared, so an empty statuses or
      // permissions collection yields an empty result.
      if (statuses.contains(producerCode.getProducerStatus())
          && !Collections.disjoint(getPermissions(producerCode), permissions)) {
        result.add(producerCode);
      }
    }
    return result;
  }

  @Override
  public Set<SystemPermissionType> getUserProducerCodePermissions(Key userId, Key producerCodeId) {
    for (ProducerCode producerCode : getProducerCodes(userId)) {
      // Matched by ID among the user's own codes, so a code that exists but is not linked to the
      // user gives an empty set.
      if (producerCode.getID().equals(producerCodeId)) {
        return getPermissions(producerCode);
      }
    }
    // The empty answer is immutable, while a found answer is a fresh HashSet.
    return Collections.emptySet();
  }

  private Set<ProducerCode> getProducerCodes(Key userId) {
    Set<ProducerCode> producerCodes = new LinkedHashSet<>();
    // An unknown user ID gives null here and then no codes, so both public methods answer empty.
    User user = (User) BeanStore.get(userId);
    if (user != null) {
      for (UserProducerCode userProducerCode : user.getUserProducerCodes()) {
        producerCodes.add(userProducerCode.getProducerCode());
      }
    }
    return producerCodes;
  }

  private Set<SystemPermissionType> getPermissions(ProducerCode producerCode) {
    // A set, so a permission granted by several roles is counted once.
    Set<SystemPermissionType> permissions = new HashSet<>();
    for (ProducerCodeRole producerCodeRole : producerCode.getProducerCodeRoles()) {
      for (RolePrivilege privilege : producerCodeRole.getRole().getPrivileges()) {
        permissions.add(privilege.getPermission());
      }
    }
    return permissions;
  }
}
