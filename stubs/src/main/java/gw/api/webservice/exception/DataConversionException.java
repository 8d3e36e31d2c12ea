// Stand-in for the platform's web-service fault: a value could not be converted.
package gw.api.webservice.exception;

public class DataConversionException extends Exception {
  public DataConversionException(String message) {
    super(message);
  }
}
