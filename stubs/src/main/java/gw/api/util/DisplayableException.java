// Stand-in for the platform's exception whose message is fit to show to a user.
package gw.api.util;

public class DisplayableException extends RuntimeException {
  public DisplayableException(String message) {
    super(message);
  }
}
