package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A coverage argument of a rate table taken from the table's default source for the parameter.
 */
public class CoverageStepDefaultArgument extends RateTableStepArgument {

  public CoverageStepDefaultArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String genRateQueryParam(int index) {
    return ".withDefaultCoverageParam(" + index + ", \"" + getParameter() + "\")";
  }
}
