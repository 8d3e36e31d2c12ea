// Stand-in for the platform's exception: a query expected at most one row found more.
package gw.api.database;

public class MultipleMatchesException extends RuntimeException {
  public MultipleMatchesException(String message) {
    super(message);
  }
}
