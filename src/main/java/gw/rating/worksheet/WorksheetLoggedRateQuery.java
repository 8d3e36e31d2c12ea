/*
 * Builds a worksheet record of one rate-table lookup and hands it to the worksheet logger. When a
 * lookup is logged, logQuery fills a WorksheetRateQuery node with the table, factor, operator and
 * parentheses, plus one parameter per match op of the table definition. It then passes that node
 * to pushExecPop with a closure that returns the looked-up value. Every constructor chains to the
 * seven-argument one: a missing type resolver becomes ClassLazyTypeResolver.Object, and missing
 * parentheses become 0 and 0. The resolver kept in typeparam$R is what getIntrinsicType later uses
 * to report the parameterized type.
 */
package gw.rating.worksheet;

import entity.RateBook;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.Function0;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.RateRoutineExecutionLoggedRateQuery;
import gw.rating.worksheet.domain.WorksheetOperandContainerEnhancement;
import gw.rating.worksheet.domain.WorksheetRateQuery;
import gw.rating.worksheet.domain.WorksheetRateQueryParam;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperatorType;

/**
 * Represents logged rate query
 */
public class WorksheetLoggedRateQuery<R> extends RateRoutineExecutionLoggedRateQuery<R> implements IGosuClassObject {
  /**
   * Resolver for R, resolved only when getIntrinsicType asks for it.
   */
  LazyTypeResolver typeparam$R;

  static {
    Bootstrap.init();
  }

  public WorksheetLoggedRateQuery(LazyTypeResolver typeR, WorksheetLogger logger, String op, RateBook rbook, String table) {
    this(typeR, logger, op, 0, 0, rbook, table);
  }

  public WorksheetLoggedRateQuery(WorksheetLogger logger, String op, RateBook rbook, String table) {
    this(ClassLazyTypeResolver.Object, logger, op, rbook, table);
  }

  public WorksheetLoggedRateQuery(LazyTypeResolver typeR, WorksheetLogger logger, String op, int leftParens, int rightParens, RateBook rbook, String table) {
    // The superclass gets its own LazyTypeResolver whose supplier calls typeR.get(), so R is not
    // resolved during construction.
    super(new LazyTypeResolver(()-> (IType) typeR.get()), logger, op, leftParens, rightParens, rbook, table);
    this.typeparam$R = typeR;
  }

  public WorksheetLoggedRateQuery(WorksheetLogger logger, String op, int leftParens, int rightParens, RateBook rbook, String table) {
    this(ClassLazyTypeResolver.Object, logger, op, leftParens, rightParens, rbook, table);
  }

  /**
   * Log a single invocation of a query
   * @param factorName The name of the factor handler
   * @param rateQueryType The type of rate query being executed
   */
  @Override
  public <T> void logQuery(final T value, String factorName, String rateQueryType, String factorSource) {
    // The stored operator string is turned into a CalcStepOperatorType here, then converted by
    // WorksheetUtil.mapOperator into the form the node stores.
    CalcStepOperatorType opType = CalcStepOperatorType.get(this._op);
    WorksheetRateQuery wsQuery = new WorksheetRateQuery();
    wsQuery.setTableCode(this.getTableCode());
    wsQuery.setTableName(this.getTableName());
    wsQuery.setFactorName(factorName);
    wsQuery.setFactorSource(factorSource);
    // The looked-up result is recorded as the node's value. It also reaches the logger through
    // the closure passed to pushExecPop.
    wsQuery.setValue(value);
    wsQuery.setType(rateQueryType);
    wsQuery.setOperator(WorksheetUtil.mapOperator(opType));
    wsQuery.setLeftParentheses(this._leftParens);
    wsQuery.setRightParentheses(this._rightParens);

    RateTableDefinition tableDefinition = this.getTableDef();
    // With no table definition the array stays null, the loop bound becomes 0, and the node is
    // logged with no parameters.
    RateTableMatchOp[] sortedMatchOpArray = tableDefinition == null ? null : tableDefinition.getSortedMatchOpArray();
    // One logged parameter per match op, paired with the ordered parameter at the same index
    for (int i = 0; i < (sortedMatchOpArray == null ? 0 : sortedMatchOpArray.length); i++) {
      WorksheetRateQueryParam wsQueryParam = new WorksheetRateQueryParam();
      // Each null link on the way to the match op name yields a null parameter name rather than an
      // exception.
      wsQueryParam.setName(sortedMatchOpArray == null ? null : (sortedMatchOpArray[i] == null ? null : sortedMatchOpArray[i].getName()));
      // The ordered parameter at index i is paired with match op i, so the two arrays are expected
      // to share order and at least the same length.
      Comparable[] orderedParamsList = this.getOrderedParamsList();
      wsQueryParam.setValue(orderedParamsList == null ? null : orderedParamsList[i]);
      WorksheetOperandContainerEnhancement.addWorksheetOperand(wsQuery, wsQueryParam);
    }
    ((WorksheetLogger) _logger).pushExecPop(wsQuery, new Function0<Object>() {
      @Override
      public final Object invoke() {
        return value;
      }
    });
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    // Takes this object's generic runtime type and parameterizes it with the resolved R, so a
    // query built with a String resolver reports its type with String as R.
    return GosuRuntimeMethods.getType(this).getParameterizedType(new gw.lang.reflect.IType[] {
      (IType) typeparam$R.get()
    });
  }

}
