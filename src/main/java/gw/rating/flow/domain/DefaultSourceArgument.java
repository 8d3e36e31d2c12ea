package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate-table argument taken from the table's default source for the parameter, which the rate
 * query resolves from the argument source set.
 */
public class DefaultSourceArgument extends RateTableStepArgument {

  public DefaultSourceArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String genRateQueryParam(int index) {
    return ".withDefaultParam(" + index + ", \"" + getParameter() + "\")";
  }
}
