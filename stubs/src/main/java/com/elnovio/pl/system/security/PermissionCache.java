// Stand-in for the platform's permission cache: the system permissions a user holds through the
// privileges of the user's roles, read from the in-memory store.
package com.elnovio.pl.system.security;

import com.elnovio.pl.persistence.core.BeanStore;

import entity.RolePrivilege;
import entity.User;
import entity.UserRole;

import gw.pl.persistence.core.Key;

import typekey.SystemPermissionType;

public class PermissionCache {
  public boolean hasPermission(Key userId, SystemPermissionType permission) {
    User user = (User) BeanStore.get(userId);
    if (user == null) {
      return false;
    }
    for (UserRole userRole : user.getRoles()) {
      for (RolePrivilege privilege : userRole.getRole().getPrivileges()) {
        if (privilege.getPermission() == permission) {
          return true;
        }
      }
    }
    return false;
  }
}
