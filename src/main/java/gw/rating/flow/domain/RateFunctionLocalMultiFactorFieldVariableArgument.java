package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate function argument read from one factor of a local multi-factor variable.
 */
public class RateFunctionLocalMultiFactorFieldVariableArgument extends RateFunctionArgument {

  public RateFunctionLocalMultiFactorFieldVariableArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String generate() {
    return ParseUtil.getLocalVariableKey(getVariableName()) + ".getFactor(\"" + getVariableFieldName() + "\")";
  }
}
