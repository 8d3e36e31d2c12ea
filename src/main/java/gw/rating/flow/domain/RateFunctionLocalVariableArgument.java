package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate function argument read from a local variable.
 */
public class RateFunctionLocalVariableArgument extends RateFunctionArgument {

  public RateFunctionLocalVariableArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String generate() {
    return ParseUtil.getLocalVariableKey(getVariableName());
  }
}
