// Stand-in for the platform's web-service fault raised by the server side.
package gw.api.webservice.exception;

public class SOAPServerException extends SOAPException {
  public SOAPServerException(String message) {
    super(message);
  }
}
