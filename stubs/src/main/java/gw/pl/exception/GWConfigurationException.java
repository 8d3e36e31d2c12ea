// Stand-in for the platform's exception: the configuration is wrong.
package gw.pl.exception;

public class GWConfigurationException extends RuntimeException {
  public GWConfigurationException(String message) {
    super(message);
  }
}
