// Stand-in for the platform's exception: a batch process of that type is already running.
package com.elnovio.pl.system.exception;

public class AlreadyRunningException extends RuntimeException {
  public AlreadyRunningException(String message) {
    super(message);
  }
}
