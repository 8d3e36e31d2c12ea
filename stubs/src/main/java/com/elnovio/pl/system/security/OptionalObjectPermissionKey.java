// Stand-in for the platform's optional object permission key: checked with or without an owner.
package com.elnovio.pl.system.security;

import entity.User;

import typekey.SystemPermissionType;

public class OptionalObjectPermissionKey extends ObjectPermissionKey {
  public OptionalObjectPermissionKey(String key, String objectType, SystemPermissionType... permissions) {
    super(key, objectType, permissions);
  }

  @Override
  public boolean hasPermission(User user, Object owner) {
    return userHoldsAny(user);
  }
}
