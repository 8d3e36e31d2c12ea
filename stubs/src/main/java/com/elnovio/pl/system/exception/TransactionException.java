// Stand-in for the platform's exception of a failed transaction.
package com.elnovio.pl.system.exception;

public class TransactionException extends Exception {
  public TransactionException(Throwable cause) {
    super(cause);
  }
}
