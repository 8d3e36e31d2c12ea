/*
 * Picks the logged rate query implementation that fits a logger: a WorksheetLoggedRateQuery for a
 * WorksheetLogger and a NoOpLoggedRateQuery for a NoOpLogger. The shorter get overload passes
 * parenthesis counts of 0 and 0.
 */
package gw.rating;

import entity.RateBook;

import gw.internal.gosu.parser.BeanAccess;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.worksheet.WorksheetLoggedRateQuery;
import gw.rating.worksheet.WorksheetLogger;

import manifold.internal.runtime.Bootstrap;

public class RateRoutineExecutionLoggedRateQueryFactory implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  RateRoutineExecutionLoggedRateQueryFactory() {
  }

  public static <R> RateRoutineExecutionLoggedRateQuery<R> get(LazyTypeResolver rTypeResolver, RateRoutineExecutionLogger logger, String op, RateBook rbook, String table)
  {
    return get(rTypeResolver, logger, op, 0, 0, rbook, table);
  }
  
  public static <R> RateRoutineExecutionLoggedRateQuery<R> get(LazyTypeResolver rTypeResolver, RateRoutineExecutionLogger logger, String op, int leftParens, int rightParens, RateBook rbook, String table)
  {
    // A null logger gets the void type, which matches neither branch, so get returns null;
    // otherwise the logger's runtime type must equal one of the two named types, and any other
    // logger also yields null.
    IType loggerType = logger == null ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(logger);
    if(BeanAccess.areValuesEqual(loggerType, TypeSystem.getByFullName("gw.rating.worksheet.WorksheetLogger", "_default_")))
    {
      return new WorksheetLoggedRateQuery<>(rTypeResolver, (WorksheetLogger) logger, op, leftParens, rightParens, rbook, table);
    }
    else if(BeanAccess.areValuesEqual(loggerType, TypeSystem.getByFullName("gw.rating.NoOpLogger", "_default_")))
    {
      return new NoOpLoggedRateQuery<>(rTypeResolver, (NoOpLogger) logger, op, leftParens, rightParens, rbook, table);
    }
    return null;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
