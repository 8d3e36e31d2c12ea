package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * An argument of a rate function call: the parameter it is passed for and the code of its value.
 */
public abstract class RateFunctionArgument extends Argument {
  final String _parameter;

  protected RateFunctionArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
    _parameter = argDef == null ? null : argDef.getParameter();
  }

  public String getParameter() {
    return _parameter;
  }

  /** The code of the argument's value. */
  public abstract String generate();
}
