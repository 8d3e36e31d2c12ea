/*
 * Appends an operand to a node's live operand list, so it prints and serializes after those
 * already added.
 */
package gw.rating.worksheet.domain;

/**
 * Adding operands to a worksheet node.
 */
public class WorksheetOperandContainerEnhancement {

  private WorksheetOperandContainerEnhancement() {
  }

  public static void addWorksheetOperand(WorksheetOperand container, WorksheetOperand operand) {
    container.getOperands().add(operand);
  }
}
