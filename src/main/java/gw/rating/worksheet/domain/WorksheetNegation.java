/*
 * Prints a negated value as not followed by its value in angle brackets when values are printed,
 * so a value x prints as not<x>, then any operands in braces.
 */
package gw.rating.worksheet.domain;

/**
 * A negated value (not ...).
 */
public class WorksheetNegation extends WorksheetOperand {

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    buffer.append("not");
    appendValue(buffer, printValues);
    buildStringEnd(buffer, printValues);
  }

  @Override
  public String getWorksheetClass() {
    return "Negation";
  }
}
