/*
 * Implements the rate routine execution logger so that rating code runs with no logging. Every
 * wrapper method either evaluates the lambda it receives and returns its value, or returns the
 * given value unchanged. Every begin, end, note, loop and conditional hook does nothing. A single
 * shared instance, reached through get, owns one NoOpTermWrapper that all fifteen term getters
 * return, and the four start methods hand back one shared NoOpAssignmentFrame. Rate queries are
 * created as NoOpLoggedRateQuery objects tied to this logger, and the nested frame classes
 * likewise pass values straight through.
 */
package gw.rating;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.Function0;
import gw.lang.function.IFunction0;
import gw.lang.function.IProcedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class NoOpLogger implements RateRoutineExecutionLogger, IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * Protected so that callers use the shared instance from get, while subclasses can still
   * construct their own.
   */
  protected NoOpLogger() {
  }

  /**
   * Returns the single instance held in NOOP_LOGGER, so every caller gets the same logger and,
   * through it, the same term wrapper.
   */
  public static NoOpLogger get() {
    return NOOP_LOGGER;
  }

  public static void beginRating() {
    //do nothing
  }

  public static void endRating() {
    //do nothing
  }

  /**
   * Every term getter returns the same wrapper, _first, since none of them logs anything; see the
   * field aliases at the end of the class.
   */
  @Override
  public NoOpTermWrapper getTerm() {
    return _first;
  }

  @Override
  public NoOpTermWrapper getAddition() {
    return _add;
  }

  @Override
  public NoOpTermWrapper getDivision() {
    return _div;
  }

  @Override
  public NoOpTermWrapper getMultiplication() {
    return _mult;
  }

  @Override
  public NoOpTermWrapper getSubtraction() {
    return _sub;
  }

  @Override
  public NoOpTermWrapper getEqualTo() {
    return _eq;
  }

  @Override
  public NoOpTermWrapper getLessThan() {
    return _lt;
  }

  @Override
  public NoOpTermWrapper getGreaterThan() {
    return _gt;
  }

  @Override
  public NoOpTermWrapper getLessThanEqual() {
    return _lte;
  }

  @Override
  public NoOpTermWrapper getGreaterThanEqual() {
    return _gte;
  }

  @Override
  public NoOpTermWrapper getNotEqual() {
    return _ne;
  }

  @Override
  public NoOpTermWrapper getLogicalOr() {
    return _or;
  }

  @Override
  public NoOpTermWrapper getLogicalAnd() {
    return _and;
  }

  @Override
  public NoOpTermWrapper getTypekeyIn() {
    return _in;
  }

  @Override
  public NoOpTermWrapper getTypekeyNotIn() {
    return _ni;
  }

  @Override
  public void begin(String book, String bookEdition, String routineCode, String routineVersion) {
    // no-op
  }

  @Override
  public void end() {
    // no-op
  }

  /**
   * Adapts an already computed value into a zero-argument function, so the value form of let can
   * delegate to the lambda form.
   */
  public class ValueFunction<T> extends Function0<T> {

    private final Object[] value;
    final LazyTypeResolver typeResolver;

    public ValueFunction(Object[] aValue, LazyTypeResolver aTypeResolver) {
      value = aValue;
      typeResolver = aTypeResolver;
    }

    @Override
    public final T invoke() {
      // Unchecked cast: returns whatever sits in slot 0 of the array given at construction, as T.
      return (T)value[0];
    }
  }

  @Override
  public <T> T let(LazyTypeResolver typeResolver, String varName, T value) {
    // Example: let(r, "x", 5) stores 5 in a one-slot array and wraps it in a ValueFunction. The
    // lambda overload then invokes it, so 5 comes back unchanged.
    Object[] valueToUse = new Object[1];
    valueToUse[0] = value;
    return let(typeResolver, varName, new ValueFunction<T>(valueToUse, typeResolver));
  }

  @Override
  public <T> T let(LazyTypeResolver lazyTypeResolver, String lhs, IFunction0<T> lambda) {
    // Runs the lambda once and returns its result; the variable name and the type resolver are
    // ignored.
    return lambda.invoke();
  }

  @Override
  public <T> T store(LazyTypeResolver typeResolver, String varName, IFunction0<T> lambda) {
    return lambda.invoke();
  }

  @Override
  public <T> T retrn(LazyTypeResolver lazyTypeResolver, T value) {
    return value;
  }

  @Override
  public <T> T retrn(LazyTypeResolver lazyTypeResolver, IFunction0<T> lambda) {
    return lambda.invoke();
  }

  @Override
  public <T> T set(LazyTypeResolver typeResolver, String var, Object object, String lhs, IFunction0<T> lambda) {
    return lambda.invoke();
  }

  @Override
  public void subr(IType iType, String lhs, IProcedure0 lambda) {
    lambda.invoke();
  }

  @Override
  public void subr(IType iType, String lhs, String lhsType, IProcedure0 lambda) {
    lambda.invoke();
  }

  @Override
  public void method(String var, IProcedure0 lambda) {
    lambda.invoke();
  }

  @Override
  public void method(String var, Object object, String event, IProcedure0 lambda) {
    lambda.invoke();
  }

  @Override
  public void method(String var, Object obj, String event, String type, IProcedure0 lambda) {
    lambda.invoke();
  }

  @Override
  public void loop(String var, String type, String loopvarName, String loopvarType, String loopIndexVarName, int size) {
    // no-op
  }

  @Override
  public void iteration(String var, String type, String loopvarName, String loopvarType, String loopIndexVarName, int loopvarCurrent) {
    // no-op
  }

  @Override
  public void endloop() {
    // no-op
  }

  @Override
  public void conditionals(IProcedure0 lambda) {
    lambda.invoke();
  }

  @Override
  public boolean iff(IFunction0<Boolean> lambda) {
    // Returns the condition's result, so the caller's if still branches correctly with logging
    // off; an exception from the lambda propagates.
    return lambda.invoke();
  }

  @Override
  public boolean elsif(IFunction0<Boolean> condition) {
    return condition.invoke();
  }

  @Override
  public void els() {
    // no-op
  }

  @Override
  public void beginConditional(boolean start) {
    // no-op
  }

  @Override
  public void setConditionalResult(boolean result) {
    // no-op
  }

  @Override
  public void endConditional(boolean end) {
    // no-op
  }

  @Override
  public void note(String explanation) {
    //no-op
  }

  @Override
  public void note(String title, String explanation) {
    //no-op
  }

  @Override
  public void br() {
    // no-op
  }

  @Override
  public <T> T arg(LazyTypeResolver lazyTypeResolver, String startArg, IFunction0<T> code) {
    return code.invoke();
  }

  @Override
  public <T> T arg(LazyTypeResolver lazyTypeResolver, String argumentMeaning, T value) {
    return value;
  }

  @Override
  public <T> T argVar(LazyTypeResolver lazyTypeResolver, String field, String row, T value) {
    return value;
  }

  @Override
  public <T> NoOpLoggedRateQuery<T> loggedRateQuery(LazyTypeResolver typeResolver, String rateQueryType, RateBook rateBook, String factorSource) {
    // Chains to the full overload with zero left and right parentheses.
    return loggedRateQuery(typeResolver, rateQueryType, 0, 0, rateBook, factorSource);
  }

  @Override
  public <T> NoOpLoggedRateQuery<T> loggedRateQuery(LazyTypeResolver typeResolver, String rateQueryType, int leftParens, int rightParens, RateBook rateBook, String factorSource) {
    // Each call builds a new query bound to this logger, carrying the caller's type resolver for
    // the query's result type.
    return new NoOpLoggedRateQuery<T>(typeResolver, this, rateQueryType, leftParens, rightParens, rateBook, factorSource);
  }

  @Override
  public NoOpAssignmentFrame startAssignment(String lhs, boolean isLocal) {
    // The assignment frame has no state, so one shared instance serves every caller.
    return NOOP_FRAME;
  }

  @Override
  public NoOpAssignmentFrame startSet(String var, Object object, String lhs) {
    return NOOP_FRAME;
  }

  @Override
  public NoOpAssignmentFrame startCostDataRounding() {
    return NOOP_FRAME;
  }

  public NoOpAssignmentFrame startIf(boolean otherConditionalPath) {
    return NOOP_FRAME;
  }

  @Override
  public void clear() {
    // no-op
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Both fields are set during class initialization, after the Bootstrap block. Constructing
   * NOOP_LOGGER also builds its term wrapper.
   */
  static final NoOpAssignmentFrame NOOP_FRAME = new NoOpAssignmentFrame();
  static final NoOpLogger NOOP_LOGGER = new NoOpLogger();

  /**
   * Frame returned by the start methods; both of its finish calls do nothing.
   */
  public final static class NoOpAssignmentFrame implements AssignmentFrame, IGosuClassObject {
    static {
      Bootstrap.init();
    }

    @Override
    public <T> void finishAssignment(T newValue) {
      // no-op
    }

    @Override
    public void finish() {
      // no-op
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Pop returns the pushed result unchanged.
   */
  public final static class NoOpPushFrame implements PushFrame, IGosuClassObject {
    static {
      Bootstrap.init();
    }

    @Override
    public <T> T pop(T resultValue) {
      return resultValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Returned by NoOpTermWrapper's startFn and startArg; calcValue passes the value through.
   */
  public final static class NoOpOperationFrame implements OperationFrame, IGosuClassObject {
    static {
      Bootstrap.init();
    }

    @Override
    public <T> T calcValue(T calcValue) {
      return calcValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Void function frame handed out by NoOpTermWrapper.startVfn; finishing it does nothing.
   */
  public final static class NoOpVoidFunctionFrame implements VoidFunctionFrame, IGosuClassObject {
    static {
      Bootstrap.init();
    }

    @Override
    public void finishVFn() { //no-op
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Its pop hook does nothing.
   */
  public final static class NoOpPushVoidFunctionFrame implements PushVoidFunctionFrame, IGosuClassObject {
    static {
      Bootstrap.init();
    }

    @Override
    public void popVfn() { //no-op
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


  /**
   * Built during construction with this logger as its parent; the wrapper's constructor only
   * stores the reference.
   */
  final NoOpTermWrapper _first = new NoOpTermWrapper(this);
  /**
   * Every operator field below aliases _first, so all getters share one wrapper and identity
   * comparisons between them hold.
   */
  final NoOpTermWrapper _add = _first;
  final NoOpTermWrapper _div = _first;
  final NoOpTermWrapper _mult = _first;
  final NoOpTermWrapper _sub = _first;
  final NoOpTermWrapper _eq = _first;
  final NoOpTermWrapper _lt = _first;
  final NoOpTermWrapper _gt = _first;
  final NoOpTermWrapper _lte = _first;
  final NoOpTermWrapper _gte = _first;
  final NoOpTermWrapper _ne = _first;
  final NoOpTermWrapper _or = _first;
  final NoOpTermWrapper _and = _first;
  final NoOpTermWrapper _in = _first;
  final NoOpTermWrapper _ni = _first;  // ni = not in
}
