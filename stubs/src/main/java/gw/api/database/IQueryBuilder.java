// Stand-in for the platform's query builder: restrictions on the beans of one table.
package gw.api.database;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Collection;

public interface IQueryBuilder<T> {
  IEntityType getEntityType();

  Restriction<T> compare(IEntityPropertyInfo prop, Relop relop, Object value);

  Restriction<T> compareIn(IEntityPropertyInfo prop, Object[] values);

  Restriction<T> compareIn(IEntityPropertyInfo prop, Collection<?> values);

  Restriction<T> compareNotIn(IEntityPropertyInfo prop, Object[] values);

  Restriction<T> compareNotIn(IEntityPropertyInfo prop, Collection<?> values);

  Restriction<T> startsWith(IEntityPropertyInfo prop, String value, boolean ignoreCase);

  Restriction<T> contains(IEntityPropertyInfo prop, String value, boolean ignoreCase);

  /** The block's restrictions, ORed, as one restriction of this builder. */
  Restriction<T> or(BooleanExpression<T> expression);

  /** The block's restrictions, ANDed, as one restriction of this builder. */
  Restriction<T> and(BooleanExpression<T> expression);

  /** Restricts this table's prop to (or away from) the values of targetProp in a new table of its owner. */
  <S> Table<S> subselect(IEntityPropertyInfo prop, InOperation op, IEntityPropertyInfo targetProp);

  <S> Table<S> subselect(IEntityPropertyInfo prop, InOperation op, IEntityPropertyInfo targetProp, SubselectOption option);

  /** Restricts this table's prop to (or away from) the values of targetProp in the given query. */
  Restriction<T> subselect(IEntityPropertyInfo prop, InOperation op, IQuery<?> subQuery, IEntityPropertyInfo targetProp,
                           SubselectOption... options);

  /** Restricts this table to beans whose linked bean passes the returned table. */
  <S> Table<S> join(IEntityPropertyInfo linkProp);
}
