package gw.rating.flow;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;
import entity.RateTableArgumentSource;
import entity.RateTableArgumentSourceSet;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.rating.flow.util.QueryUtils;

import typekey.RateTableDataType;

/**
 * A rate-table argument of a calc step: the routine it belongs to and the table column it feeds.
 */
public class CalcStepDefinitionArgumentEnhancement {

  private CalcStepDefinitionArgumentEnhancement() {
  }

  public static CalcRoutineDefinition getCalcRoutineDefinition(CalcStepDefinitionArgument arg) {
    CalcStepDefinitionOperand operand = arg.getOperand();
    CalcStepDefinition step = operand == null ? null : operand.getCalcStep();
    return step == null ? null : step.getCalcRoutineDefinition();
  }

  /**
   * The first parameter column of the operand's table, in match-op order, whose name is the
   * argument's parameter; null when the table or column is unknown.
   */
  public static RateTableColumn getFirstMatchingRateTableColumn(CalcStepDefinitionArgument arg) {
    CalcStepDefinitionOperand operand = arg.getOperand();
    CalcRoutineDefinition routine = getCalcRoutineDefinition(arg);
    RateTableDefinition table = operand == null ? null
        : QueryUtils.getRateTableDefinitionForCodeAndLine(operand.getTableCode(), routine == null ? null : routine.getPolicyLinePatternCode());
    if (table == null) {
      return null;
    }
    for (RateTableMatchOp matchOp : table.getMatchOps()) {
      for (RateTableColumn column : matchOp.getParams()) {
        if (column.getColumnName() != null && column.getColumnName().equals(arg.getParameter())) {
          return column;
        }
      }
    }
    return null;
  }

  public static RateTableDataType getColumnDataType(CalcStepDefinitionArgument arg) {
    RateTableColumn column = getFirstMatchingRateTableColumn(arg);
    return column == null ? null : column.getColumnType();
  }

  /** The match op of the operand's table that has the argument's parameter among its columns. */
  public static RateTableMatchOp getRateTableMatchOp(CalcStepDefinitionArgument arg) {
    RateTableColumn column = getFirstMatchingRateTableColumn(arg);
    if (column == null) {
      return null;
    }
    for (RateTableMatchOp matchOp : column.getTableDefinition().getMatchOps()) {
      if (java.util.Arrays.asList(matchOp.getParams()).contains(column)) {
        return matchOp;
      }
    }
    return null;
  }

  /**
   * The default source of the argument's parameter in the operand's argument source set, or null
   * when the set does not name one.
   */
  public static RateTableArgumentSource getArgumentSource(CalcStepDefinitionArgument arg) {
    RateTableMatchOp matchOp = getRateTableMatchOp(arg);
    CalcStepDefinitionOperand operand = arg.getOperand();
    if (matchOp == null || operand == null) {
      return null;
    }
    for (RateTableArgumentSourceSet set : matchOp.getTableDefinition().getArgumentSourceSets()) {
      if (set.getCode() != null && set.getCode().equals(operand.getArgumentSourceSetCode())) {
        for (RateTableArgumentSource source : set.getRateTableArgumentSources()) {
          if (source.getParameter() == matchOp) {
            return source;
          }
        }
      }
    }
    return null;
  }
}
