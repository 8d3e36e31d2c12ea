/*
 * Writes a rate-table parameter call, ".withParam(index, key)", where key is the identifier
 * generated for the argument's named local variable.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate-table argument read from a local variable.
 */
public class DirectStepArgument extends RateTableStepArgument {

  public DirectStepArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String genRateQueryParam(int index) {
    return ".withParam(" + index + ", " + ParseUtil.getLocalVariableKey(getVariableName()) + ")";
  }
}
