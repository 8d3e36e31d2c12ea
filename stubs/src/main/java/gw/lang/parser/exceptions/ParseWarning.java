// Stand-in for the platform's Gosu parser: a warning found in source (an issue like an error,
// told apart by its type).
package gw.lang.parser.exceptions;

public class ParseWarning extends ParseException {
  public ParseWarning(int line, int column, String message) {
    super(line, column, message);
  }
}
