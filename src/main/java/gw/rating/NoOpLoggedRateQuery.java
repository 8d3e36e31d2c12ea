/*
 * Provides a rate query whose logQuery discards everything, so rating code can run queries through
 * the usual logged-query path without recording anything. The shorter constructors fill in an
 * Object type resolver and zero left and right parenthesis counts, then chain to the full
 * constructor. That constructor hands a deferred type resolver to the superclass.
 */
package gw.rating;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * Rate query that logs nothing.
 */
public class NoOpLoggedRateQuery<R> extends RateRoutineExecutionLoggedRateQuery<R> implements IGosuClassObject {

  /**
   * Kept so getIntrinsicType can report the query's type argument.
   */
  LazyTypeResolver typeResolver;

  static {
    Bootstrap.init();
  }

  public NoOpLoggedRateQuery(NoOpLogger logger, String rateQueryType, RateBook rateBook, String factorSource) {
    this(ClassLazyTypeResolver.Object, logger, rateQueryType, rateBook, factorSource);
  }

  public NoOpLoggedRateQuery(NoOpLogger logger, String rateQueryType, int leftParens, int rightParens, RateBook rateBook, String factorSource) {
    this(ClassLazyTypeResolver.Object, logger, rateQueryType, leftParens, rightParens, rateBook, factorSource);
  }

  public NoOpLoggedRateQuery(LazyTypeResolver typeResolver, NoOpLogger logger, String rateQueryType, RateBook rateBook, String factorSource) {
    this(typeResolver, logger, rateQueryType, 0, 0, rateBook, factorSource);
  }

  public NoOpLoggedRateQuery(LazyTypeResolver typeResolver, NoOpLogger logger, String rateQueryType, int leftParens, int rightParens, RateBook rateBook, String factorSource) {
    // The wrapping lambda calls typeResolver.get only when the superclass's resolver is asked, so
    // the type lookup stays lazy.
    super(new LazyTypeResolver(() -> (IType) typeResolver.get()), logger, rateQueryType, leftParens, rightParens, rateBook, factorSource);
    this.typeResolver = typeResolver;
  }

  @Override
  public <T> void logQuery(T result, String rateFactorDescription, String rateQueryType, String factorSource) {
    // DO NOTHING
  }

  @Override
  public IType getIntrinsicType() {
    IType type = GosuRuntimeMethods.getType(this);
    // Parameterizes the runtime type with the resolved R, so the reported type carries its type
    // argument rather than the bare generic class.
    return type.getParameterizedType(new IType[] { (IType) typeResolver.get() });
  }

}
