/*
 * Prints an object the routine created as new followed by its value in angle brackets when values
 * are printed, then any source operands in braces.
 */
package gw.rating.worksheet.domain;

/**
 * A new object the routine made.
 */
public class WorksheetNewObject extends WorksheetOperand {

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    buffer.append("new");
    appendValue(buffer, printValues);
    buildStringEnd(buffer, printValues);
  }

  @Override
  public String getWorksheetClass() {
    return "NewObject";
  }
}
