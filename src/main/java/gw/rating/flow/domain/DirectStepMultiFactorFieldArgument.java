package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate-table argument read from one factor of a local multi-factor variable.
 */
public class DirectStepMultiFactorFieldArgument extends RateTableStepArgument {

  public DirectStepMultiFactorFieldArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String genRateQueryParam(int index) {
    return ".withParam(" + index + ", " + ParseUtil.getLocalVariableKey(getVariableName())
        + ".getFactor(\"" + getVariableFieldName() + "\"))";
  }
}
