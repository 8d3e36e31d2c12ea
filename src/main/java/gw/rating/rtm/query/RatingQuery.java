/*
 * Declares the rating query contract: callers pass a RateTable and its parameters as a Comparable
 * array, or in the deprecated list and map forms, and get back matched factor values or a typed
 * RateQueryResult.
 */
package gw.rating.rtm.query;

import entity.RateTable;

import gw.api.rating.RateQueryResult;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.matchop.StatelessMatchOperator;

import java.util.List;
import java.util.Map;

import manifold.internal.runtime.Bootstrap;

public interface RatingQuery extends IGosuClassObject {
  /**
   * An interface has no static block, so this constant's initializer calls begin$ and runs
   * Bootstrap.init when the interface is initialized.
   */
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Returns factor values keyed by name; the args list is passed with the parameters as the second
   * input.
   */
  Map<String, Object> queryMultipleFactors( RateTable rateTable, Comparable<Object>[] rateParamMap, List<String> args );

  /**
   * The convert prefix marks the variants that take raw parameters, unlike the plain query
   * methods.
   */
  Map<String, Object> convertAndQueryMultipleFactors( RateTable rateTable, Comparable<Object>[] rateParamMap );

  List<StatelessMatchOperator> getMatchOps();

  /**
   * @deprecated Use version that takes Comparable array instead of list
   */
  @gw.lang.Deprecated( value = "Use version that takes Comparable array instead of list", version = "8.0.1")
  <R extends Object> RateQueryResult<R> query( LazyTypeResolver ltr, RateTable rateTable, List<RateQueryParam<Comparable<Object>>> rateParamMap, String classname );

  /**
   * @deprecated Use version that takes Comparable array instead of list
   */
  @gw.lang.Deprecated( value = "Use version that takes Comparable array instead of list", version = "8.0.1")
  <R extends Object> RateQueryResult<R> query( LazyTypeResolver ltr, RateTable rateTable, Map<String, RateQueryParam<Comparable<Object>>> rateParamMap, String classname );

  <R extends Object> RateQueryResult<R> query( LazyTypeResolver ltr, RateTable rateTable, Comparable<Object>[] rateParamMap, String classname );

  <R extends Object> RateQueryResult<R> convertParamsAndQuery( LazyTypeResolver ltr, RateTable rateTable, Comparable<Object>[] rateParamMap, String classname );

  <R extends Object> RateQueryResult<R> query( LazyTypeResolver ltr, RateTable rateTable, Comparable<Object>[] rateParams );
}
