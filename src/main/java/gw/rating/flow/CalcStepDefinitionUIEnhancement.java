package gw.rating.flow;

import entity.CalcStepDefinition;

import java.util.Map;

/**
 * How the routine editor shows a step: its value indented by the step's nesting level.
 */
public class CalcStepDefinitionUIEnhancement {
  static final String INDENT = "    ";

  private CalcStepDefinitionUIEnhancement() {
  }

  /** The value after four spaces per indent level of the row; a row with no level is not indented. */
  public static String indentValue(CalcStepDefinition row, String value, Map<CalcStepDefinition, Integer> indentLevelMap) {
    Integer level = indentLevelMap == null ? null : indentLevelMap.get(row);
    return INDENT.repeat(level == null ? 0 : level) + (value == null ? "" : value);
  }
}
