package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate function argument read from a loop variable, or a field of it.
 */
public class RateFunctionLoopVariableArgument extends RateFunctionArgument {

  public RateFunctionLoopVariableArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String generate() {
    return new LoopVariableOperand(getVariableName(), getVariableFieldName(), getInScopeValueType()).getVariableReference();
  }
}
