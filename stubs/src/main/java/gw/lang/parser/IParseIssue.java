// Stand-in for the platform's Gosu parser: one problem found in source, at a line and column.
package gw.lang.parser;

public interface IParseIssue {
  int getLine();

  int getColumn();

  String getPlainMessage();

  /** The message with its position, as the console shows it (may be several lines). */
  default String getConsoleMessage() {
    return "line " + getLine() + ", column " + getColumn() + ": " + getPlainMessage();
  }
}
