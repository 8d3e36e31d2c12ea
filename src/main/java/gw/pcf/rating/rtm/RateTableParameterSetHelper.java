package gw.pcf.rating.rtm;

import entity.CalcRoutineParameterSet;
import entity.RateTableArgumentSource;
import entity.RateTableArgumentSourceSet;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

/**
 * The default parameter set helper: the new set takes the parameter set's code, and each match op
 * gets an argument source, still to be pointed at an argument.
 */
public class RateTableParameterSetHelper implements IRateTableParameterSetHelper {
  private final RateTableDefinition _definition;

  public RateTableParameterSetHelper(RateTableDefinition definition) {
    _definition = definition;
  }

  @Override
  public void addNewArgumentSourceSet(CalcRoutineParameterSet paramSet) {
    RateTableArgumentSourceSet set = new RateTableArgumentSourceSet(_definition.getBundle());
    set.setCode(paramSet.getCode());
    set.setCalcRoutineParameterSet(paramSet);
    set.setRateTableDefinition(_definition);
    _definition.addToArgumentSourceSets(set);
    for (RateTableMatchOp matchOp : _definition.getMatchOps()) {
      RateTableArgumentSource source = new RateTableArgumentSource(_definition.getBundle());
      source.setRateTableArgumentSourceSet(set);
      set.addToRateTableArgumentSources(source);
      matchOp.addToArgumentSources(source);
    }
  }
}
