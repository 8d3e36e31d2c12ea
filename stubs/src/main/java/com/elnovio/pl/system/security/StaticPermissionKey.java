// Stand-in for the platform's static permission key: held or not, whatever the owner.
package com.elnovio.pl.system.security;

import com.google.common.collect.ImmutableSet;

import entity.User;

import java.util.Set;

import typekey.SystemPermissionType;

public class StaticPermissionKey extends PermissionKey {
  private final Set<SystemPermissionType> _permissions;

  public StaticPermissionKey(String key, SystemPermissionType... permissions) {
    super(key);
    _permissions = ImmutableSet.copyOf(permissions);
  }

  @Override
  public Set<SystemPermissionType> getRelatedPermissions() {
    return _permissions;
  }

  @Override
  public boolean hasPermission(User user, Object owner) {
    return userHoldsAny(user);
  }
}
