/*
 * Defines the calls a rate routine makes while it runs so that a logger can record each step:
 * begin and end around the routine, value-returning wrappers such as let, store, retrn, set and
 * arg, markers for subroutines, methods, loops and conditionals, and factories for logged rate
 * queries. The generic value methods take a type resolver and return T, so each can wrap an
 * expression inline and hand back a value of that type. Nested frame interfaces declare finishing,
 * pop and calcValue calls that take a value. Each interface runs the runtime bootstrap while its
 * constants are initialized.
 */
package gw.rating;

import entity.RateBook;

import gw.lang.function.IFunction0;
import gw.lang.function.IProcedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface RateRoutineExecutionLogger extends IGosuClassObject {
  /**
   * Initializing this constant calls loggerName, which runs Bootstrap.init first; the value is the
   * string "_log".
   */
  String LOGGER_NAME = loggerName();

  static String loggerName() {
    Bootstrap.init();
    return "_log";
  }
  
  /**
   * One getter per operator: plain term, the four arithmetic operators, six comparisons, logical
   * or and and, and typekey in and not in.
   */
  public RateRoutineExecutionTermWrapper getTerm();
  public RateRoutineExecutionTermWrapper getAddition();
  public RateRoutineExecutionTermWrapper getDivision();
  public RateRoutineExecutionTermWrapper getMultiplication();
  public RateRoutineExecutionTermWrapper getSubtraction();  
  public RateRoutineExecutionTermWrapper getEqualTo();
  public RateRoutineExecutionTermWrapper getLessThan();
  public RateRoutineExecutionTermWrapper getGreaterThan();
  public RateRoutineExecutionTermWrapper getLessThanEqual();
  public RateRoutineExecutionTermWrapper getGreaterThanEqual();
  public RateRoutineExecutionTermWrapper getNotEqual();
  public RateRoutineExecutionTermWrapper getLogicalOr();
  public RateRoutineExecutionTermWrapper getLogicalAnd();
  public RateRoutineExecutionTermWrapper getTypekeyIn();
  public RateRoutineExecutionTermWrapper getTypekeyNotIn();

  /**
   * RateRoutineExecutionLoggerUtil.execute calls begin with book code, book edition, routine code
   * and routine version, any of which may be null, then runs the routine body and calls end.
   */
  void begin(String bookId, String bookEdition, String routineId, String routineVer);

  void end();

  <T extends Object> T let(LazyTypeResolver rTypeResolver, String varname, T value);

  <T extends Object> T let(LazyTypeResolver rTypeResolver, String varname, IFunction0<T> expr);

  <T extends Object> T store(LazyTypeResolver rTypeResolver, String varname, IFunction0<T> value);

  <T extends Object> T retrn(LazyTypeResolver rTypeResolver, T value);

  <T extends Object> T retrn(LazyTypeResolver rTypeResolver, IFunction0<T> value);

  <T extends Object> T set(LazyTypeResolver rTypeResolver, String code, Object o, String propName, IFunction0<T> expr);

  void subr(IType iType, String id, IProcedure0 procedure);

  void subr(IType iType, String id, String type, IProcedure0 procedure);

  void method(String id, IProcedure0 procedure);

  void method(String id, Object o, String objectType, IProcedure0 procedure);

  void method(String id, Object o, String objectType, String name, IProcedure0 procedure);

  void loop(String var, String type, String loopvarName, String loopvarType, String loopIndexVarName, int size);

  void iteration(String var, String type, String loopvarName, String loopvarType, String loopIndexVarName, int loopvarCurrent);

  void endloop();

  void conditionals(IProcedure0 procedure);

  /**
   * iff and elsif take the condition as a function returning Boolean, so it is evaluated only when
   * the implementation invokes it.
   */
  boolean iff(IFunction0<Boolean> condition);

  boolean elsif(IFunction0<Boolean> condition);

  void els();

  void beginConditional(boolean condition);

  void setConditionalResult(boolean result);

  void endConditional(boolean condition);

  void note(String resource);

  void note(String key, String param);

  void br();

  <T extends Object> T arg(LazyTypeResolver rTypeResolver, String objectType, T arg);

  <T extends Object> T arg(LazyTypeResolver rTypeResolver, String objectType, IFunction0<T> arg);

  <T extends Object> T argVar(LazyTypeResolver rTypeResolver, String code, String objectType, T arg);

  <T extends Object> RateRoutineExecutionLoggedRateQuery<T> loggedRateQuery(LazyTypeResolver rTypeResolver, String op, RateBook rbook, String table);
  
  <T extends Object> RateRoutineExecutionLoggedRateQuery<T> loggedRateQuery(LazyTypeResolver rTypeResolver, String op, int leftParentheses, int rightParentheses, RateBook rbook, String table);

  AssignmentFrame startAssignment(String varname, boolean callFrame);

  AssignmentFrame startSet(String propName, Object owner, String code);

  AssignmentFrame startCostDataRounding();

  /**
   * execute calls this right after end and before the worksheet is written to the rate flow
   * logger.
   */
  void clear();

  public interface AssignmentFrame extends IGosuClassObject {
  	/**
  	 * Initializing this constant runs Bootstrap.init for the interface; each frame interface below
  	 * repeats the same pattern.
  	 */
  	public boolean start = bootstrap();

  	static boolean bootstrap() {
  	  Bootstrap.init();
  	  return true;
  	}

    <T extends Object> void finishAssignment(T value);
    void finish();
  }
  public interface PushFrame extends IGosuClassObject {
	  public boolean start = bootstrap();

	  static boolean bootstrap() {
	    Bootstrap.init();
	    return true;
	  }

	  <T extends Object> T pop(T value);
  }
  public interface OperationFrame extends IGosuClassObject {
	  public boolean start = bootstrap();

	  static boolean bootstrap() {
	    Bootstrap.init();
	    return true;
	  }

	  <T extends Object> T calcValue(T value);
  }
  public interface VoidFunctionFrame extends IGosuClassObject {
	  public boolean start = bootstrap();

	  static boolean bootstrap() {
	    Bootstrap.init();
	    return true;
	  }

	  public void finishVFn() ;
  }
  public interface PushVoidFunctionFrame extends IGosuClassObject {
	  public boolean start = bootstrap();

	  static boolean bootstrap() {
	    Bootstrap.init();
	    return true;
	  }

	  public void popVfn() ;
  }
}
