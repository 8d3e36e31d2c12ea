/*
 * Turns caller-supplied blocks into a query filter over keyable beans. One block rewrites a
 * database query, and an optional second block tests a single bean in memory. The type resolver
 * supplies the bean type, which is used both to coerce incoming queries and to parameterize the
 * reported intrinsic type. Constructors that take no resolver default it to KeyableBean, and all
 * of them chain to the three-argument form.
 */
package gw.api.filters;

import entity.KeyableBean;

import gw.api.database.IQuery;
import gw.api.database.Query;
import gw.api.web.filter.NewQueryBasedQueryFilter;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class DynamicFilter<T extends KeyableBean>
  extends NewQueryBasedQueryFilter<T>
  implements IGosuClassObject {

  /**
   * When null, every bean passes applyTypedFilter.
   */
  IFunction1<Boolean, T> _applyFilter;

  IFunction1<Query<T>, Query<T>> _filterBlock;

  /**
   * Resolved lazily, so the bean type is looked up only when a query is coerced or the intrinsic
   * type is asked for.
   */
  LazyTypeResolver typeResolver;

  static {
    Bootstrap.init();
  }

  public DynamicFilter(LazyTypeResolver typeResolver, IFunction1<Query<T>, Query<T>> filterBlock) {
    this(typeResolver, filterBlock, (IFunction1<Boolean, T>) null);
  }

  public DynamicFilter(IFunction1<Query<T>, Query<T>> filterBlock) {
    this(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.KeyableBean", "_default_")), filterBlock);
  }

  public DynamicFilter(LazyTypeResolver typeResolver, IFunction1<Query<T>, Query<T>> filterBlock, IFunction1<Boolean, T> applyFilter) {
    super();
    this.typeResolver = typeResolver;
    _filterBlock = filterBlock;
    _applyFilter = applyFilter;
  }

  public DynamicFilter(IFunction1<Query<T>, Query<T>> filterBlock, IFunction1<Boolean, T> applyFilter) {
    this(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.KeyableBean", "_default_")), filterBlock, applyFilter);
  }

  @Override
  public boolean applyTypedFilter(KeyableBean entity) {
    // Example: with no applyFilter block, any entity returns true.
    return _applyFilter == null ? true : _applyFilter.invoke((T) entity);
  }

  @Override
  public IQuery<T> filterNewQuery(IQuery<T> query) {
    IFunction1<Query<T>, Query<T>> filterBlock = _filterBlock;
    // A Query or null passes through unchanged; any other IQuery is coerced to Query parameterized
    // with the resolved bean type.
    Query<T> typedQuery = query instanceof Query || query == null ? (Query<T>) query : (Query<T>) TypeAsTransformer.coerceValue(query, TypeSystem.getByFullName("gw.api.database.Query", "_default_").getParameterizedType(typeResolver.get()), RuntimeCoercer.instance());
    return filterBlock.invoke(typedQuery);
  }

  @Override
  public IType getIntrinsicType() {
    // Reports the generic type with its parameter filled in, such as the filter over the resolved
    // bean type.
    return GosuRuntimeMethods.getType(this).getParameterizedType(typeResolver.get());
  }
}
