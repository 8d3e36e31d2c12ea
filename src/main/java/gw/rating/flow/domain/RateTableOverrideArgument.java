package gw.rating.flow.domain;

import entity.CalcStepDefinitionArgument;

/**
 * A rate-table argument whose value the step takes from an in-scope value instead of the table's
 * default source.
 */
public abstract class RateTableOverrideArgument extends RateTableStepArgument {

  protected RateTableOverrideArgument(CalcStepDefinitionArgument argDef) {
    super(argDef);
  }
}
