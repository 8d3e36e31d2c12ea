// Stand-in for the platform's permission key: a named check over system permissions.
package com.elnovio.pl.system.security;

import entity.User;

import java.util.Set;

import typekey.SystemPermissionType;

public abstract class PermissionKey {
  protected final String _key;

  protected PermissionKey(String key) {
    _key = key;
  }

  public String getKey() {
    return _key;
  }

  public abstract Set<SystemPermissionType> getRelatedPermissions();

  public abstract boolean hasPermission(User user, Object owner);

  /** True when the user holds any one of the key's permissions through a role. */
  protected boolean userHoldsAny(User user) {
    if (user == null) {
      return false;
    }
    PermissionCache cache = com.elnovio.pl.system.dependency.PLDependencies.getPermissionCache();
    for (SystemPermissionType perm : getRelatedPermissions()) {
      if (cache.hasPermission(user.getID(), perm)) {
        return true;
      }
    }
    return false;
  }
}
