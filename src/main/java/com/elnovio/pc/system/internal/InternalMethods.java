package com.elnovio.pc.system.internal;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

/**
 * Access to the internal side of PC entities, for domain code only. An entity is its own internal
 * view: the generated entity implements its internal methods and the platform's bean internals.
 */
public class InternalMethods
{
  public static RateBook asRateBookInternal( RateBook rateBook )
  {
    return rateBook;
  }

  public static RateTableMatchOp asRateTableMatchOpInternal( RateTableMatchOp matchOp )
  {
    return matchOp;
  }

  public static RateTableDefinition asRateTableDefinitionInternal( RateTableDefinition definition )
  {
    return definition;
  }

  public static CalcRoutineDefinition asCalcRoutineDefinitionInternal( CalcRoutineDefinition routine )
  {
    return routine;
  }
}
