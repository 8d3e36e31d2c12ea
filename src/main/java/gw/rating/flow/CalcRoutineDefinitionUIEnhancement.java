/*
 * Supplies the indentation of one calculation step's display value by delegating to the step
 * enhancement, after rejecting a null row with an IllegalStateException.
 */
package gw.rating.flow;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

public class CalcRoutineDefinitionUIEnhancement {
  private static CalcRoutineDefinition ENHANCED$TYPE;

  static {
    Bootstrap.init();
  }

  public static String indentValue( CalcRoutineDefinition routine, CalcStepDefinition row, String value, Map<CalcStepDefinition, Integer> indentLevelMap) {
    if(row == null) {
      throw new IllegalStateException("row was not in rateRoutine's list of steps!");
    }
    // The value, row and indentLevelMap are passed on unchanged; the indentation itself is
    // computed by CalcStepDefinitionUIEnhancement.
    return CalcStepDefinitionUIEnhancement.indentValue(row, value, indentLevelMap);
  }

}
