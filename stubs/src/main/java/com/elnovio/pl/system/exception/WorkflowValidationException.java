// Stand-in for the platform's exception: a workflow step refused by its validation.
package com.elnovio.pl.system.exception;

public class WorkflowValidationException extends RuntimeException {
  public WorkflowValidationException(String message) {
    super(message);
  }
}
