/*
 * Supplies the term-level half of the no-op rating logger. Each co, vr and get overload returns
 * the value it is given, and each fn, no, nnew and vfn overload runs its lambda, so expressions
 * evaluate exactly as they would without logging. The start methods return fresh no-op frames. The
 * chain method evaluates the parent lambda and then feeds its value to the chain function. The
 * query method builds a NoOpLoggedRateQuery that shares this wrapper's parent logger.
 */
package gw.rating;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction0;
import gw.lang.function.IFunction1;
import gw.lang.function.IProcedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class NoOpTermWrapper implements RateRoutineExecutionTermWrapper, IGosuClassObject {
  /**
   * Public field set once by the constructor; query passes it as the logger of each new rate
   * query.
   */
  public NoOpLogger Logger;

  static {
    Bootstrap.init();
  }

  /**
   * Protected: instances come from NoOpLogger, which builds one per logger and passes itself.
   */
  protected NoOpTermWrapper(NoOpLogger parentLogger) {
    Logger = parentLogger;
  }

  @Override
  public <T> T co(LazyTypeResolver typeResolver, T value) {
    // Returns the constant unchanged; the type resolver is not consulted.
    return value;
  }

  @Override
  public <T> T co(LazyTypeResolver typeResolver, T value, int leftParentheses, int rightParentheses) {
    return value;
  }

  @Override
  public <T> T vr(LazyTypeResolver typeResolver, String var, T value) {
    // Variable reads return the supplied value; the name and the left-hand side text are ignored.
    return value;
  }

  @Override
  public <T> T vr(LazyTypeResolver typeResolver, String var, String lhs, T value) {
    return value;
  }

  @Override
  public <T> T vr(LazyTypeResolver typeResolver, String var, T value, int leftParentheses, int rightParentheses) {
    return value;
  }

  @Override
  public <T> T vr(LazyTypeResolver typeResolver, String var, String lhs, T value, int leftParentheses, int rightParentheses) {
    return value;
  }

  @Override
  public <T> T vr(LazyTypeResolver typeResolver, String var, String lhs, T value, int leftParentheses, int rightParentheses, String[] branches) {
    // The branches array and the parenthesis counts are accepted to satisfy the interface and then
    // dropped.
    return value;
  }

  @Override
  public <T> T get(LazyTypeResolver typeResolver, String var, Object object, String lhs, T value) {
    // Property reads likewise return the value the caller already computed; the object itself is
    // not touched.
    return value;
  }

  @Override
  public <T> T get(LazyTypeResolver typeResolver, String var, Object object, String lhs, String lhsType, T value) {
    return value;
  }

  @Override
  public <T> T get(LazyTypeResolver typeResolver, String var, Object object, String lhs, T value, int leftParentheses, int rightParentheses) {
    return value;
  }

  @Override
  public <T> T get(LazyTypeResolver typeResolver, String var, Object object, String lhs, String lhsType, T value, int leftParentheses, int rightParentheses) {
    return value;
  }

  @Override
  public <T> T get(LazyTypeResolver typeResolver, String var, Object object, String lhs, String lhsType, T value, int leftParentheses, int rightParentheses, String[] branches) {
    return value;
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, IType itype, String lhs, IFunction0<T> lambda) {
    // Evaluates the call exactly once; any exception from the lambda propagates to the rating
    // code.
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, IType itype, String lhs, String lhsType, IFunction0<T> lambda) {
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, IType itype, String lhs, IFunction0<T> lambda, int leftParentheses, int rightParentheses) {
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, IType itype, String lhs, String lhsType, IFunction0<T> lambda, int leftParentheses, int rightParentheses) {
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, IType itype, String lhs, String lhsType, IFunction0<T> lambda, int leftParentheses, int rightParentheses, String[] branches) {
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, String var, Object object, String lhs, IFunction0<T> lambda) {
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, String var, Object object, String lhs, String lhsType, IFunction0<T> lambda, int leftParentheses, int rightParentheses) {
    return lambda.invoke();
  }

  @Override
  public <T> T fn(LazyTypeResolver typeResolver, String var, Object object, String lhs, String lhsType, IFunction0<T> lambda, int leftParentheses, int rightParentheses, String[] branches) {
    return lambda.invoke();
  }

  @Override
  public void vfn(IType itype, String lhs, IProcedure0 lambda) {
    // Runs the procedure for its side effects and returns nothing.
    lambda.invoke();
  }

  @Override
  public <T> RateRoutineExecutionLogger.OperationFrame startFn(LazyTypeResolver typeResolverV, IType itype, String lhs, String lhsType, String target, T objTarget, String[] branches) {
    // Returns a new frame on each call, unlike NoOpLogger's shared assignment frame; the frame
    // holds no state.
    return new NoOpLogger.NoOpOperationFrame();
  }

  @Override
  public RateRoutineExecutionLogger.OperationFrame startArg(String lhs) {
    return new NoOpLogger.NoOpOperationFrame();
  }

  @Override
  public RateRoutineExecutionLogger.VoidFunctionFrame startVfn(IType itype, String lhs) {
    return new NoOpLogger.NoOpVoidFunctionFrame();
  }

  @Override
  public <T, V> T chain(LazyTypeResolver typeResolver, LazyTypeResolver typeResolverV, String lhs, IFunction0<V> parentLambda, IFunction1<T, V> chainEvaluation) {
    // Example: parentLambda returns 3 and chainEvaluation adds 1. The parent runs first, 3 is
    // passed as the only argument to the chain function, and 4 is returned.
    return chainEvaluation.invoke(parentLambda.invoke());
  }

  @Override
  public <T> T no(LazyTypeResolver typeResolver, IFunction0<T> lambda) {
    // Only invokes the lambda and returns its result.
    return lambda.invoke();
  }

  @Override
  public <T> T no(LazyTypeResolver typeResolver, IFunction0<T> lambda, int leftParentheses, int rightParentheses) {
    return lambda.invoke();
  }

  @Override
  public <T> T nnew(LazyTypeResolver typeResolver, IFunction0<T> lambda) {
    // Returns whatever the lambda builds, unwrapped.
    return lambda.invoke();
  }

  @Override
  public <T> T nnew(LazyTypeResolver typeResolver, IFunction0<T> lambda, int leftParentheses, int rightParentheses) {
    return lambda.invoke();
  }

  @Override
  public <T> NoOpLoggedRateQuery<T> query(LazyTypeResolver typeResolver, RateBook rateBook, String factorSource) {
    // Chains to the five-argument overload with zero left and right parentheses.
    return query(typeResolver, rateBook, factorSource, 0, 0);
  }

  @Override
  public <T> NoOpLoggedRateQuery<T> query(LazyTypeResolver typeResolver, RateBook rateBook, String factorSource, int leftParentheses, int rightParentheses) {
    // The query type passed on is the Blank operator's symbol.
    RateRoutineExecutionOperator operator = RateRoutineExecutionOperator.Blank;
    // Each call returns a new query tied to the Logger field rather than to a logger argument.
    return new NoOpLoggedRateQuery<T>(typeResolver, Logger, operator == null ? null : operator.getSymbol(), leftParentheses, rightParentheses, rateBook, factorSource);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

}
