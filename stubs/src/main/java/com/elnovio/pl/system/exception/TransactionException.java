// Stand-in for the platform's exception of a failed database transaction.
package com.elnovio.pl.system.exception;

public class TransactionException extends Exception {
  public TransactionException(String message) {
    super(message);
  }
}
