package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate-table argument read from a coverage term of an in-scope coverage.
 */
public class CoverageStepArgument extends RateTableOverrideArgument {

  public CoverageStepArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }

  @Override
  public String genRateQueryParam(int index) {
    return ".withCoverageParam(" + index + ", "
        + generateCodeForInScope(false, getInScopeParam(), getInScopeValue(), getCovTermCode(), null) + ")";
  }
}
