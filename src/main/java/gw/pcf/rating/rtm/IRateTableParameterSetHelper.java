package gw.pcf.rating.rtm;

import entity.CalcRoutineParameterSet;

/**
 * Sets up the argument sources of one rate table definition for a calc routine parameter set.
 */
public interface IRateTableParameterSetHelper {
  /**
   * Adds to the definition an argument source set for the parameter set, with a source for each
   * of its match ops.
   */
  void addNewArgumentSourceSet(CalcRoutineParameterSet paramSet);

  /**
   * Makes the helper of a definition.
   */
  interface Factory {
    IRateTableParameterSetHelper newInstance(entity.RateTableDefinition definition);
  }
}
