/*
 * Prints a constant as its bare value inside the shared prefix and suffix; unlike most nodes, it
 * shows the value even when printValues is false.
 */
package gw.rating.worksheet.domain;

/**
 * A constant value.
 */
public class WorksheetConstant extends WorksheetOperand {

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buildStringStart(buffer, printValues);
    buffer.append(getValue());
    buildStringEnd(buffer, printValues);
  }

  @Override
  public String getWorksheetClass() {
    return "Constant";
  }
}
