// Stand-in for the platform's web-service fault; unchecked, as the Gosu code that throws it treats it.
package gw.api.webservice.exception;

public class SOAPException extends RuntimeException {
  public SOAPException(String message) {
    super(message);
  }
}
