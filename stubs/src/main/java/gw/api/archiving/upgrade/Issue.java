// Stand-in for the platform's archive upgrade issue: a problem found while upgrading a document.
package gw.api.archiving.upgrade;

public class Issue {
  private final String _message;

  public Issue(String message) {
    _message = message;
  }

  public String getMessage() {
    return _message;
  }
}
