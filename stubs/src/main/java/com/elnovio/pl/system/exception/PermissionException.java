// Stand-in for the platform's exception: the current user lacks a permission.
package com.elnovio.pl.system.exception;

public class PermissionException extends RuntimeException {
  public PermissionException(String message) {
    super(message);
  }
}
