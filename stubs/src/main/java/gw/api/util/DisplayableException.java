// Stand-in for the platform's exception whose message is shown to the user.
package gw.api.util;

public class DisplayableException extends RuntimeException {
  public DisplayableException(String message) {
    super(message);
  }

  public DisplayableException(String message, Throwable cause) {
    super(message, cause);
  }
}
