package gw.rating.worksheet.domain;

/**
 * One entry of a rating worksheet; it prints itself as pseudo-code, with or without the values the
 * run computed.
 */
public abstract class WorksheetEntry {

  public abstract void pseudoCode(StringBuilder buffer, boolean printValues);

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    pseudoCode(buffer, true);
    return buffer.toString();
  }
}
