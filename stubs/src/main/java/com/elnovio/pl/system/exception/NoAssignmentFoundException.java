// Stand-in for the platform's exception: no assignee was found.
package com.elnovio.pl.system.exception;

public class NoAssignmentFoundException extends RuntimeException {
  public NoAssignmentFoundException(String message) {
    super(message);
  }
}
