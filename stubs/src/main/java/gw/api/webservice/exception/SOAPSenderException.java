// Stand-in for the platform's web-service fault: the sender's request cannot be served.
package gw.api.webservice.exception;

public class SOAPSenderException extends RuntimeException {
  public SOAPSenderException(String message) {
    super(message);
  }
}
