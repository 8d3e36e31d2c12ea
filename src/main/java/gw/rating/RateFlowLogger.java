/*
 * Exposes the platform's RATEFLOW logger category through a static getter, running the runtime
 * bootstrap when the class loads; RateRoutineExecutionLoggerUtil writes worksheet dumps to it.
 */
package gw.rating;

import gw.api.system.PCLoggerCategory;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

/**
 * Provides access to the rate flow logger.
 */
public class RateFlowLogger implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Logger getLogger() {
    return PCLoggerCategory.RATEFLOW;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
