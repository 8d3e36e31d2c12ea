/*
 * Chooses between the worksheet logger and the no-op logger and runs a rate routine body between
 * that logger's begin and end calls. getLoggerInstanceForLine asks IRateRoutinePlugin whether
 * worksheets are enabled for a line, while execute takes that choice as a flag from the caller.
 * When worksheets are on, execute writes the filled worksheet at debug level to the rate flow
 * logger after the run.
 */
package gw.rating;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IProcedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.Plugins;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.worksheet.WorksheetLogger;
import gw.rating.worksheet.domain.WorksheetEntryContainer;
import gw.rating.worksheet.domain.WorksheetEntryContainerEnhancement;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

public final class RateRoutineExecutionLoggerUtil implements IGosuClassObject {

  static final Logger _rfLogger;

  static {
    Bootstrap.init();
    _rfLogger = RateFlowLogger.getLogger();
  }

  RateRoutineExecutionLoggerUtil() {
  }

  //----------------------------------------------------------------------
  //                           public API
  //----------------------------------------------------------------------
  public static RateRoutineExecutionLogger getLoggerInstanceForLine(String lineStr)
  {
    // choose the logger based on whether worksheets are enabled for the line
    boolean isWorksheetEnabled = ((IRateRoutinePlugin) Plugins.get(IRateRoutinePlugin.class)).worksheetsEnabledForLine(lineStr);
    return isWorksheetEnabled ? WorksheetLogger.get() : NoOpLogger.get();
  }

  /**
   * Wraps executing the code provided by the body parameter with the
   * logger's begin() and end() calls.
   * Also logs the worksheet to the rate flow logger when worksheets are enabled.
   */
  public static void execute(IProcedure0 body, RateBook line, CalcRoutine calcRoutine, boolean isWorksheetEnabled, WorksheetEntryContainer worksheetEntryContainer)
  {
    // The caller's container goes to WorksheetLogger.get and is the same one printed at the end.
    RateRoutineExecutionLogger logger = isWorksheetEnabled ? WorksheetLogger.get(worksheetEntryContainer) : NoOpLogger.get();

    logger.begin(line == null ? null : line.getBookCode(), line == null ? null : String.valueOf(line.getBookEdition()),
        calcRoutine == null ? null : calcRoutine.Code, calcRoutine == null ? null : String.valueOf(calcRoutine.Version));

    // An exception from the body propagates without end or clear being called.
    body.invoke();

    logger.end();

    logger.clear();
    if(isWorksheetEnabled)
    {
      // A null container prints the text "null" after the header.
      _rfLogger.debug("Worksheet:\n" + (worksheetEntryContainer == null ? null : WorksheetEntryContainerEnhancement.worksheetEntriesString(worksheetEntryContainer)));
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
