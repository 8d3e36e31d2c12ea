/*
 * Supplies the execution helper for each routine run; an implementer can override the default
 * method to return its own helper.
 */
package gw.rating.worksheet;

import entity.RateBook;

import gw.lang.parser.ISymbolTable;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.worksheet.domain.WorksheetEntryContainer;

/**
 * Makes the execution helper of a routine run; by default the plain helper.
 */
public interface WorksheetCodeExecutionHelperFactory {

  default WorksheetCodeExecutionHelper createWorksheetCodeExecutionHelper(CalcRoutine routine, RateBook rateBook,
                                                                          WorksheetEntryContainer container, ISymbolTable symbolTable,
                                                                          boolean worksheetsEnabled) {
    // Passes every argument unchanged, in the constructor's order, to the plain helper.
    return new WorksheetCodeExecutionHelper(routine, rateBook, container, symbolTable, worksheetsEnabled);
  }
}
