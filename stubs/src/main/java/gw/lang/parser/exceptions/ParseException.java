// Stand-in for the platform's Gosu parser: an error found in source.
package gw.lang.parser.exceptions;

import gw.lang.parser.IParseIssue;

/**
 * Not throwable here, unlike Gosu's ParseException.
 */
public class ParseException implements IParseIssue {
  private final int _line;
  private final int _column;
  private final String _message;

  public ParseException(int line, int column, String message) {
    _line = line;
    _column = column;
    _message = message;
  }

  @Override
  public int getLine() {
    return _line;
  }

  @Override
  public int getColumn() {
    return _column;
  }

  @Override
  public String getPlainMessage() {
    return _message;
  }
}
