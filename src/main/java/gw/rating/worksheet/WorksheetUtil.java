package gw.rating.worksheet;

import gw.rating.RateRoutineExecutionOperator;

import typekey.CalcStepOperatorType;

/**
 * Worksheet helpers.
 */
public class WorksheetUtil {

  private WorksheetUtil() {
  }

  /** The worksheet operator of a calc step operator type; Blank for none. */
  public static RateRoutineExecutionOperator mapOperator(CalcStepOperatorType opType) {
    return RateRoutineExecutionOperator.forSymbol(opType == null ? "" : opType.getCode());
  }
}
