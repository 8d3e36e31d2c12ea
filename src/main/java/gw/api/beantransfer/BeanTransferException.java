/*
 * Unchecked exception for bean transfer failures, carrying a message and optionally a cause.
 */
package gw.api.beantransfer;

public class BeanTransferException extends RuntimeException {

  public BeanTransferException(String errMessage) {
    super(errMessage);
  }

  public BeanTransferException(String message, Throwable cause) {
    super(message, cause);
  }
}
