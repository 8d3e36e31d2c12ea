package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate function argument given as a constant, emitted as written.
 */
public class RateFunctionConstantArgument extends RateFunctionArgument {

  public RateFunctionConstantArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String generate() {
    return getConstantValue();
  }
}
