// Stand-in for the platform's exception: an assignment that is not allowed.
package com.elnovio.pl.system.exception;

public class IllegalAssignmentException extends RuntimeException {
  public IllegalAssignmentException(String message) {
    super(message);
  }
}
