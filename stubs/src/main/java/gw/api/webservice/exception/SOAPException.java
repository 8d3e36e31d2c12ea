// Stand-in for the platform's web-service fault.
package gw.api.webservice.exception;

public class SOAPException extends Exception {
  public SOAPException(String message) {
    super(message);
  }
}
