// Stand-in for the platform's Gosu parser: the errors and warnings parsing a source found.
package gw.lang.parser.exceptions;

import gw.lang.parser.IParseIssue;

import java.util.ArrayList;
import java.util.List;

public class ParseResultsException extends Exception {
  private final List<IParseIssue> _issues;

  public ParseResultsException(List<? extends IParseIssue> issues) {
    super(issues.isEmpty() ? "" : issues.get(0).getConsoleMessage());
    _issues = new ArrayList<>(issues);
  }

  public List<IParseIssue> getParseIssues() {
    return _issues;
  }

  /** True when an issue is an error, not only a warning. */
  public boolean hasParseExceptions() {
    return _issues.stream().anyMatch(issue -> !(issue instanceof ParseWarning));
  }
}
