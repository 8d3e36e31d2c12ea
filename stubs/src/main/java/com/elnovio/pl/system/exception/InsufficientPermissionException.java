// Stand-in for the platform's exception: the user lacks the permission.
package com.elnovio.pl.system.exception;

import com.elnovio.pl.system.security.PermissionKey;

public class InsufficientPermissionException extends RuntimeException {
  private final PermissionKey _permission;

  public InsufficientPermissionException(String message, PermissionKey permission) {
    super(message);
    _permission = permission;
  }

  public PermissionKey getPermission() {
    return _permission;
  }
}
