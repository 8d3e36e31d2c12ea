// Stand-in for the platform's object permission key: a permission checked on an owner object.
package com.elnovio.pl.system.security;

import com.google.common.collect.ImmutableSet;

import entity.User;

import java.util.Set;

import typekey.SystemPermissionType;

public class ObjectPermissionKey extends PermissionKey {
  protected final String _objectType;
  private final Set<SystemPermissionType> _permissions;

  public ObjectPermissionKey(String key, String objectType, SystemPermissionType... permissions) {
    super(key);
    _objectType = objectType;
    _permissions = ImmutableSet.copyOf(permissions);
  }

  @Override
  public Set<SystemPermissionType> getRelatedPermissions() {
    return _permissions;
  }

  @Override
  public boolean hasPermission(User user, Object owner) {
    return owner != null && userHoldsAny(user);
  }
}
