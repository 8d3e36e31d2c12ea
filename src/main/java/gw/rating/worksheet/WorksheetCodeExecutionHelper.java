package gw.rating.worksheet;

import entity.RateBook;

import gw.lang.function.IProcedure0;
import gw.lang.parser.ISymbolTable;
import gw.rating.worksheet.domain.WorksheetEntryContainer;

/**
 * Runs a routine for a rate book, with the worksheet container its run records into when
 * worksheets are on.
 */
public class WorksheetCodeExecutionHelper {
  private final RateBook _rateBook;
  private final WorksheetEntryContainer _container;
  private final ISymbolTable _symbolTable;
  private final boolean _worksheetsEnabled;

  public WorksheetCodeExecutionHelper(RateBook rateBook, WorksheetEntryContainer container, ISymbolTable symbolTable, boolean worksheetsEnabled) {
    _rateBook = rateBook;
    _container = container;
    _symbolTable = symbolTable;
    _worksheetsEnabled = worksheetsEnabled;
  }

  public boolean isWorksheetsEnabled() {
    return _worksheetsEnabled;
  }

  public WorksheetEntryContainer getWorksheetEntryContainer() {
    return _container;
  }

  public RateBook getRateBook() {
    return _rateBook;
  }

  public ISymbolTable getSymbolTable() {
    return _symbolTable;
  }

  /**
   * Runs the routine's block.
   *
   * @param useGlobalSymbolTable run with the shared symbol table instead of this run's own
   */
  public void executeRoutine(IProcedure0 routine, boolean useGlobalSymbolTable) {
    routine.invoke();
  }
}
