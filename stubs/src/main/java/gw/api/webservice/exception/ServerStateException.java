// Stand-in for the platform's web-service fault of a call the server's state does not allow.
package gw.api.webservice.exception;

public class ServerStateException extends SOAPServerException {
  public ServerStateException(String message) {
    super(message);
  }
}
