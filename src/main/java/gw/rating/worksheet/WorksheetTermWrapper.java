/*
 * Wraps each term of a rate routine expression for the worksheet log. Constants, variables,
 * property reads, functions, negations and new objects each get a worksheet domain node stamped
 * with this wrapper's Operator and parentheses counts. The value-returning methods hand that node
 * to WorksheetLogger.pushExecPop, together with either a closure over an already computed value or
 * the caller's own code, and return whatever the logger returns. The startFn, startArg and
 * startVfn methods only push a node and wrap the result in a frame, so the caller must close it
 * through that frame. Overloads supply defaults of a null type, 0 and 0 parentheses and null
 * display hints. query builds a WorksheetLoggedRateQuery that shares this logger and this
 * operator's symbol.
 */
package gw.rating.worksheet;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.Function0;
import gw.lang.function.IFunction0;
import gw.lang.function.IFunction1;
import gw.lang.function.IProcedure0;
import gw.lang.function.Procedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.lang.reflect.java.IJavaType;
import gw.lang.reflect.java.JavaTypes;
import gw.rating.RateRoutineExecutionOperator;
import gw.rating.RateRoutineExecutionTermWrapper;
import gw.rating.worksheet.domain.WorksheetArgument;
import gw.rating.worksheet.domain.WorksheetConstant;
import gw.rating.worksheet.domain.WorksheetFunction;
import gw.rating.worksheet.domain.WorksheetInstanceSubroutine;
import gw.rating.worksheet.domain.WorksheetNegation;
import gw.rating.worksheet.domain.WorksheetNewObject;
import gw.rating.worksheet.domain.WorksheetObjectProperty;
import gw.rating.worksheet.domain.WorksheetVariable;

import manifold.internal.runtime.Bootstrap;

public class WorksheetTermWrapper implements RateRoutineExecutionTermWrapper, IGosuClassObject {

  static {
    Bootstrap.init();
  }

  /**
   * Neither argument is checked. A null operator is tolerated by query, which turns it into a null
   * symbol.
   */
  protected WorksheetTermWrapper(WorksheetLogger logger, RateRoutineExecutionOperator op) {
    WorksheetLogger = logger;
    Operator = op;
  }

  /**
   * Operator that joins this term to the previous one. It is copied onto every node built here
   * except chained calls, which always use Dot.
   */
  public final RateRoutineExecutionOperator Operator;
  /**
   * Because this field shares its type's name, a call such as WorksheetLogger.pushExecPop goes
   * through the instance field, since Java prefers a variable over a type for an ambiguous simple
   * name. WorksheetLogger.WorksheetOperationFrame still names the nested type.
   */
  public WorksheetLogger WorksheetLogger;

  /**
   * Log a constant value
   */
  @Override
  public <T> T co(LazyTypeResolver typeT, final T value) {
    return co(typeT, value, 0, 0);
  }

  /**
   * Log a constant value
   */
  @Override
  public <T> T co(LazyTypeResolver typeT, final T value, int leftParens, int rightParens) {
    // The value is already computed by the caller, so the closure only returns it. Nothing is
    // evaluated inside the logged node.
    WorksheetConstant wsConst = new WorksheetConstant();
    wsConst.setOperator(this.Operator);
    wsConst.setLeftParentheses(leftParens);
    wsConst.setRightParentheses(rightParens);
    return WorksheetLogger.pushExecPop(wsConst, new Function0<T>() {
      @Override
      public final T invoke() {
        return value;
      }
    });
  }

  /**
   * Log a variable
   */
  @Override
  public <T> T vr(LazyTypeResolver typeT, final String name, final T value) {
    // Without a declared type the node's type stays null. Parentheses default to 0 and display
    // hints to null.
    return vr(typeT, name, (String) null, value, 0, 0, (java.lang.String[]) null);
  }

  /**
   * Log a variable
   */
  @Override
  public <T> T vr(LazyTypeResolver typeT, final String name, String type, final T value) {
    return vr(typeT, name, type, value, 0, 0, (java.lang.String[]) null);
  }

  /**
   * Log a variable
   */
  @Override
  public <T> T vr(LazyTypeResolver typeT, final String name, final T value, int leftParens, int rightParens) {
    return vr(typeT, name, (String) null, value, leftParens, rightParens, (java.lang.String[]) null);
  }

  /**
   * Log a variable
   */
  @Override
  public <T> T vr(LazyTypeResolver typeT, final String name, final String type, final T value, int leftParens, int rightParens) {
    return vr(typeT, name, type, value, leftParens, rightParens, (java.lang.String[]) null);
  }

  /**
   * Log a variable
   */
  @Override
  public <T> T vr(LazyTypeResolver typeT, final String name, final String type, final T value, int leftParens, int rightParens, final java.lang.String[] displayHints) {
    // A variable node records only the name, declared type and formatting. The value itself
    // reaches the logger through the closure.
    WorksheetVariable wsVar = new WorksheetVariable();
    wsVar.setName(name);
    wsVar.setOperator(this.Operator);
    wsVar.setType(type);
    wsVar.setLeftParentheses(leftParens);
    wsVar.setRightParentheses(rightParens);
    wsVar.setDisplayHints(displayHints);
    return WorksheetLogger.pushExecPop(wsVar, new Function0<T>() {
      @Override
      public final T invoke() {
        return value;
      }
    });
  }

  /**
   * Log an expression
   */
  @Override
  public <T> T get(LazyTypeResolver typeT, final String varName, final Object varValue, final String propertyName, final T value) {
    return get(typeT, varName, varValue, propertyName, (java.lang.String) null, value, 0, 0, (java.lang.String[]) null);
  }

  /**
   * Log an expression
   */
  @Override
  public <T> T get(LazyTypeResolver typeT, final String varName, final Object varValue, final String propertyName, String type, final T value) {
    return get(typeT, varName, varValue, propertyName, type, value, 0, 0, (java.lang.String[]) null);
  }

  /**
   * Log an expression
   */
  @Override
  public <T> T get(LazyTypeResolver typeT, final String varName, final Object varValue, final String propertyName, final T value, int leftParens, int rightParens) {
    return get(typeT, varName, varValue, propertyName, (java.lang.String) null, value, leftParens, rightParens, (java.lang.String[]) null);
  }

  @Override
  public <T> T get(LazyTypeResolver typeT, final String varName, final Object varValue, final String propertyName, String type, final T value, int leftParens, int rightParens) {
    return get(typeT, varName, varValue, propertyName, type, value, leftParens, rightParens, (java.lang.String[]) null);
  }

  @Override
  public <T> T get(LazyTypeResolver typeT, final String varName, final Object varValue, final String propertyName, String type, final T value, int leftParens, int rightParens, final java.lang.String[] displayHints) {
    WorksheetObjectProperty wsObjProp = new WorksheetObjectProperty();
    wsObjProp.setObjectName(varName);
    // The object's type name is taken from its runtime value, not its declared type. When no type
    // is found, the name stays null.
    IType varType = TypeSystem.getFromObject(varValue);
    wsObjProp.setObjectType(varType == null ? (String) null : varType.getName());
    wsObjProp.setObjectValue(varValue);
    wsObjProp.setPropertyName(propertyName);
    wsObjProp.setOperator(this.Operator);
    wsObjProp.setType(type);
    wsObjProp.setLeftParentheses(leftParens);
    wsObjProp.setRightParentheses(rightParens);
    wsObjProp.setDisplayHints(displayHints);
    return WorksheetLogger.pushExecPop(wsObjProp, new Function0<T>() {
      @Override
      public final T invoke() {
        return value;
      }
    });
  }

  @Override
  @gw.lang.Deprecated(value="PC9.0.6 Functionality moved to startFn()",
             version="PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, IType clazz, final String name, final IFunction0<T> code) {
    // Deprecated overloads forward to the full form with a null type, zero parentheses and no
    // display hints.
    return fn(typeT, clazz, name, (String) null, code, 0, 0, (java.lang.String[]) null);
  }

  @Override
  @gw.lang.Deprecated(value = "PC9.0.6 Functionality moved to startFn()",
          version = "PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, IType clazz, final String name, String type, final IFunction0<T> code) {
    return fn(typeT, clazz, name, type, code, 0, 0, (java.lang.String[]) null);
  }

  @Override
  @gw.lang.Deprecated(value = "PC9.0.6 Functionality moved to startFn()",
          version = "PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, IType clazz, final String name, final IFunction0<T> code, int leftParens, int rightParens) {
    return fn(typeT, clazz, name, (String) null, code, leftParens, rightParens, (java.lang.String[]) null);
  }

  @Override
  @gw.lang.Deprecated(value = "PC9.0.6 Functionality moved to startFn()",
          version = "PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, IType clazz, final String name, String type, final IFunction0<T> code, int leftParens, int rightParens) {
    return fn(typeT, clazz, name, type, code, leftParens, rightParens, (java.lang.String[]) null);
  }

  @Override
  public <T> T fn(LazyTypeResolver typeT, IType clazz, final String name, String type, final IFunction0<T> code, int leftParens, int rightParens, final java.lang.String[] displayHints) {
    WorksheetFunction wsFn = new WorksheetFunction();
    // The class name comes from the static IType passed in, shown by its display name. A null
    // clazz leaves it null.
    wsFn.setClassName((clazz == null) ? (String) null : clazz.getDisplayName());
    wsFn.setName(name);
    wsFn.setType(type);
    wsFn.setOperator(this.Operator);
    wsFn.setLeftParentheses(leftParens);
    wsFn.setRightParentheses(rightParens);
    wsFn.setDisplayHints(displayHints);
    // The caller's code is not run here. It is handed to pushExecPop, so it is evaluated under the
    // logger's control and its result is returned.
    return WorksheetLogger.pushExecPop(wsFn, code);
  }

  @Override
  public <T> WorksheetLogger.WorksheetOperationFrame startFn(LazyTypeResolver typeT, IType clazz, final String name, String type, final String objectName, final T objectValue, final java.lang.String[] displayHints) {
    WorksheetFunction wsFn = new WorksheetFunction();
    wsFn.setClassName((clazz == null) ? (String) null : clazz.getDisplayName());
    wsFn.setName(name);
    wsFn.setType(type);
    wsFn.setOperator(this.Operator);
    // Frames opened by startFn always carry 0 and 0 parentheses.
    wsFn.setLeftParentheses(0);
    wsFn.setRightParentheses(0);
    wsFn.setObjectName(objectName);
    wsFn.setDisplayHints(displayHints);

    // For an instance call, the runtime type of objectValue replaces the class name set from
    // clazz. For a static call with a null objectValue, the clazz display name remains.
    if (objectValue != null) {
      wsFn.setObjectValue(objectValue);
      IType objectType = (objectValue == null) ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(objectValue);
      wsFn.setClassName((objectType == null) ? (String) null : objectType.getDisplayName());
    }


    // The node is only pushed here. The returned frame is how the caller closes it after logging
    // the arguments and the body.
    return new WorksheetLogger.WorksheetOperationFrame(WorksheetLogger.push(wsFn));
  }


  @Override
  public WorksheetLogger.WorksheetOperationFrame startArg(final String name) {
    WorksheetArgument wsArg = new WorksheetArgument();
    wsArg.setName(name);
    // Opens an argument node beneath whatever is currently open. The caller closes it through the
    // returned frame.
    return new WorksheetLogger.WorksheetOperationFrame(WorksheetLogger.push(wsArg));
  }

  @Override
  public WorksheetLogger.WorksheetVoidFunctionFrame startVfn(IType clazz, final String name) {
    WorksheetInstanceSubroutine wsIsub = new WorksheetInstanceSubroutine();
    wsIsub.setFunctionName(name);
    IJavaType pVOID = JavaTypes.pVOID();
    // A subroutine is always typed as primitive void by name.
    wsIsub.setType(pVOID == null ? (String) null : pVOID.getName());
    wsIsub.setObject(clazz);
    wsIsub.setObjectName((String) null);
    // The object type recorded here is the runtime type of the clazz argument itself. A null clazz
    // yields the type for void.class.
    IType objectType = (clazz == null) ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(clazz);
    wsIsub.setObjectType((objectType == null) ? (String) null : objectType.getDisplayName());
    // Uses pushVfn instead of push, and returns the void-function frame type for the caller to
    // close.
    return new WorksheetLogger.WorksheetVoidFunctionFrame(WorksheetLogger.pushVfn(wsIsub));
  }

  /**
   * Log a function
   */
  @Override
  @gw.lang.Deprecated(value="PC9.0.6 Functionality moved to startFn()",
          version="PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, final String objectName, final Object objectValue, final String name, final IFunction0<T> code) {
    return fn(typeT, objectName, objectValue, name, (String) null, code, 0, 0, (java.lang.String[]) null);
  }

  @Override
  @gw.lang.Deprecated(value="PC9.0.6 Functionality moved to startFn()",
          version="PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, final String objectName, final Object objectValue, final String name, String type, final IFunction0<T> code, int leftParens, int rightParens) {
    return fn(typeT, objectName, objectValue, name, type, code, leftParens, rightParens, (java.lang.String[]) null);
  }

  @Override
  @gw.lang.Deprecated(value="PC9.0.6 Functionality moved to startFn()",
          version="PC9.0.6")
  public <T> T fn(LazyTypeResolver typeT, final String objectName, final Object objectValue, final String name, String type, final IFunction0<T> code, int leftParens, int rightParens, final java.lang.String[] displayHints) {
    WorksheetFunction wsFn = new WorksheetFunction();
    wsFn.setObjectName(objectName);
    wsFn.setObjectValue(objectValue);
    // With no target object, the class name becomes the display name of the void type. Otherwise
    // it is the runtime type of the object.
    IType objectType = (objectValue == null) ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(objectValue);
    wsFn.setClassName((objectType == null) ? (String) null : objectType.getDisplayName());
    wsFn.setName(name);
    wsFn.setType(type);
    wsFn.setOperator(this.Operator);
    wsFn.setLeftParentheses(leftParens);
    wsFn.setRightParentheses(rightParens);
    wsFn.setDisplayHints(displayHints);
    return WorksheetLogger.pushExecPop(wsFn, code);
  }

  /**
   * Log a void function
   */
  @Override
  public void vfn(IType clazz, final String name, IProcedure0 code) {
    IJavaType pVOID = JavaTypes.pVOID();
    // Delegates to the logger's method call with no object name and the primitive void type name.
    // The procedure is passed on rather than run here.
    WorksheetLogger.method((String) null, clazz, name, pVOID == null ? (String) null : pVOID.getName(), code);
  }

  public void logVfn(IType clazz, final String name) {
    // The empty procedure means only the call is recorded. Nothing runs under it.
    vfn(clazz, name, new Procedure0() {
      @Override
      public final void invoke() {
      }
    });
  }


  /**
   * Log a chained function
   */
  @Override
  public <T, V> T chain(LazyTypeResolver typeT, LazyTypeResolver typeV,final String name, final IFunction0<V> parent, final IFunction1<T, V> code) {
     // The parent expression is evaluated eagerly, before the chained node is pushed, so its own
     // logging falls outside that node. The one-element array holds the result for the closure.
     final Object[] p = new Object[]{
     parent.invoke()
     }; 
    WorksheetFunction wsFn = new WorksheetFunction();
    // The class name is the runtime type of the parent result, shown by its full name.
    IType parentType = TypeSystem.getFromObject(p[0]);
    wsFn.setClassName(parentType == null ? (String) null : parentType.getName());
    wsFn.setName(name);
    // Chained calls ignore this wrapper's Operator and are always joined with Dot.
    wsFn.setOperator(RateRoutineExecutionOperator.Dot);
    wsFn.setType("ChainedFunctionCall");
    return WorksheetLogger.pushExecPop(wsFn, new Function0<T>() {
      @Override
      public final T invoke() {
        // The code receives the parent result through an unchecked cast to V, so a mismatched
        // parent type surfaces only when code uses it.
        return ( code.invoke((V) p[0]));
      }
    });
  }


  /**
   * Log a negation
   */
  @Override
  public <T> T no(LazyTypeResolver typeT, IFunction0<T> code) {
    return no(typeT, code, 0, 0);
  }

  /**
   * Log a negation
   */
  @Override
  public <T> T no(LazyTypeResolver typeT, IFunction0<T> code, int leftParens, int rightParens) {
    // A negation node carries only operator and parentheses. The negated expression is the
    // caller's code, run through pushExecPop.
    WorksheetNegation ng = new WorksheetNegation();
    ng.setOperator(this.Operator);
    ng.setLeftParentheses(leftParens);
    ng.setRightParentheses(rightParens);
    return WorksheetLogger.pushExecPop(ng, code);
  }

  /**
   * Log an object creation
   */
  @Override
  public <T> T nnew(LazyTypeResolver typeT, IFunction0<T> code) {
    return nnew(typeT, code, 0, 0);
  }

  /**
   * Log an object creation
   */
  @Override
  public <T> T nnew(LazyTypeResolver typeT, IFunction0<T> code, int leftParens, int rightParens) {
    // Same shape as a negation: the constructor expression is the caller's code, logged under a
    // new-object node.
    WorksheetNewObject ng = new WorksheetNewObject();
    ng.setOperator(this.Operator);
    ng.setLeftParentheses(leftParens);
    ng.setRightParentheses(rightParens);
    return WorksheetLogger.pushExecPop(ng, code);
  }

  /**
   * Create a logged query for a rate table
   */
  @Override
  public <T> WorksheetLoggedRateQuery<T> query(LazyTypeResolver typeT, RateBook rateBook, String tableCode) {
    return query(typeT, rateBook, tableCode, 0, 0);
  }

  /**
   * Create a logged query for a rate table
   */
  @Override
  public <T> WorksheetLoggedRateQuery<T> query(LazyTypeResolver typeT, RateBook rateBook, String tableCode, int leftParens, int rightParens) {
    // The operator's symbol becomes the query's op string, which logQuery later turns back into a
    // CalcStepOperatorType. A null Operator passes null.
    return new WorksheetLoggedRateQuery<T>(typeT, WorksheetLogger, Operator == null ? (String) null : Operator.getSymbol(), leftParens, rightParens, rateBook, tableCode);
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    // This class has no type parameters, so its runtime type is returned as is, without the
    // parameterization the query applies.
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

}
