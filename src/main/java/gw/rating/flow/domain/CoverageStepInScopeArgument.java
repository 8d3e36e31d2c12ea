package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate-table argument that passes an in-scope coverage; a coverage passed in its wrapper is
 * unwrapped.
 */
public class CoverageStepInScopeArgument extends RateTableOverrideArgument {
  final boolean _useWrapper;

  public CoverageStepInScopeArgument(CalcStepDefinitionArgument argDef, boolean useWrapper) {
    super(argDef);
    _useWrapper = useWrapper;
  }

  @Override
  public String genRateQueryParam(int index) {
    return ".withCoverageParam(" + index + ", "
        + generateCodeForInScope(false, getInScopeParam(), getInScopeValue(), null, null) + (_useWrapper ? "?.Coverage" : "") + ")";
  }
}
