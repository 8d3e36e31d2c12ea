package gw.rating.worksheet;

import entity.RateBook;

import gw.lang.function.IProcedure0;
import gw.lang.parser.ISymbolTable;
import gw.rating.RateRoutineExecutionLoggerUtil;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.worksheet.domain.WorksheetEntryContainer;

/**
 * Runs a routine for a rate book, with the worksheet container its run records into when
 * worksheets are on: the run goes between the logger's begin and end, with the worksheet logger of
 * the container bound to the thread the routine runs on.
 */
public class WorksheetCodeExecutionHelper {
  private final CalcRoutine _routine;
  private final RateBook _rateBook;
  private final WorksheetEntryContainer _container;
  private final ISymbolTable _symbolTable;
  private final boolean _worksheetsEnabled;

  public WorksheetCodeExecutionHelper(CalcRoutine routine, RateBook rateBook, WorksheetEntryContainer container, ISymbolTable symbolTable, boolean worksheetsEnabled) {
    _routine = routine;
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

  /**
   * Runs the routine's block.
   *
   * @param useGlobalSymbolTable run with the shared symbol table instead of this run's own
   */
  public void executeRoutine(IProcedure0 routine, boolean useGlobalSymbolTable) {
    RateRoutineExecutionLoggerUtil.execute(routine, _rateBook, _routine, _worksheetsEnabled, _container);
  }
}
