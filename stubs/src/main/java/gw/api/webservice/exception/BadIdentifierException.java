// Stand-in for the platform's web-service fault: an identifier names nothing.
package gw.api.webservice.exception;

public class BadIdentifierException extends RuntimeException {
  public BadIdentifierException(String message) {
    super(message);
  }
}
