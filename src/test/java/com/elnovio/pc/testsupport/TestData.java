/*
 * Builds test entities in one shared bundle: roles with privileges, users holding roles, producer
 * codes with roles, and links of users to producer codes. None of them is stored until commit
 * runs. fresh clears the store and the PL, server and PC dependency registries, then registers the
 * permission cache, so each test starts from nothing. signIn sets the service token that later
 * code reads as the current user.
 */
package com.elnovio.pc.testsupport;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.security.UserProducerCodePermissionCacheImpl;
import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.ServerDependencies;

import entity.ProducerCode;
import entity.ProducerCodeRole;
import entity.Role;
import entity.RolePrivilege;
import entity.User;
import entity.UserProducerCode;
import entity.UserRole;

import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

/**
 * Users, roles and producer codes committed to the in-memory store, and the current user.
 */
public class TestData {
  /**
   * Every factory method below creates its entities in this one bundle, so nothing is committed
   * until commit is called.
   */
  public final Bundle bundle = Transaction.newBundle();

  /** A new, empty database and registries, with what the start registers for security. */
  public static TestData fresh() {
    // The registries are cleared before the cache's init runs; in the other order, its
    // registration would be wiped with them.
    BeanStore.clear();
    PLDependencies.clear();
    ServerDependencies.clear();
    PCDependencies.clear();
    UserProducerCodePermissionCacheImpl.init();
    return new TestData();
  }

  /**
   * Each permission gets its own RolePrivilege, linked both ways. With no arguments the role has
   * no privileges, and a repeated permission gets a second privilege.
   */
  public Role role(SystemPermissionType... permissions) {
    Role role = new Role(bundle);
    for (SystemPermissionType permission : permissions) {
      RolePrivilege privilege = new RolePrivilege(bundle);
      privilege.setRole(role);
      privilege.setPermission(permission);
      role.addToPrivileges(privilege);
    }
    return role;
  }

  /**
   * Each role is attached through a new UserRole linked both ways, so a user made with no roles
   * holds none.
   */
  public User user(String name, Role... roles) {
    User user = new User(bundle);
    user.setUserName(name);
    for (Role role : roles) {
      UserRole userRole = new UserRole(bundle);
      userRole.setUser(user);
      userRole.setRole(role);
      user.addToRoles(userRole);
    }
    return user;
  }

  /**
   * Each role is attached through its own ProducerCodeRole, as for users.
   */
  public ProducerCode producerCode(String code, ProducerStatus status, Role... roles) {
    ProducerCode producerCode = new ProducerCode(bundle);
    producerCode.setCode(code);
    producerCode.setProducerStatus(status);
    for (Role role : roles) {
      ProducerCodeRole producerCodeRole = new ProducerCodeRole(bundle);
      producerCodeRole.setProducerCode(producerCode);
      producerCodeRole.setRole(role);
      producerCode.addToProducerCodeRoles(producerCodeRole);
    }
    return producerCode;
  }

  /**
   * Each call adds a new UserProducerCode, so calling it twice for the same pair gives two links.
   */
  public void member(User user, ProducerCode producerCode) {
    UserProducerCode userProducerCode = new UserProducerCode(bundle);
    userProducerCode.setUser(user);
    userProducerCode.setProducerCode(producerCode);
    user.addToUserProducerCodes(userProducerCode);
  }

  public void commit() {
    bundle.commit();
  }

  /** Runs what follows as this user, the way a signed-in request does. */
  public static void signIn(User user) {
    // A null user clears the token. Otherwise an authenticated token for the user's ID becomes the
    // current one.
    PLDependencies.getCommonDependencies().setServiceToken(
        user == null ? null : PLDependencies.getServiceTokenManager().createAuthenticatedToken(user.getID()));
  }
}
