// Stand-in for the platform's query: restrictions evaluated in memory against the committed beans
// of the one store. The same class serves the primary table and its subselects and joins.
package gw.api.database;

import com.elnovio.pl.system.database.impl.TableObjectImpl;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.lang.reflect.TypeSystem;

import java.util.Arrays;
import java.util.Collection;

public class Query<T> implements Table<T> {
  private final com.elnovio.pl.system.database.Query<T> _raw;
  private final TableObjectImpl _table;
  private final com.elnovio.pl.system.database.Restriction _where;

  public Query(IEntityType type) {
    this(new com.elnovio.pl.system.database.Query(new TableObjectImpl(type)));
  }

  private Query(com.elnovio.pl.system.database.Query raw) {
    this(raw, raw.getPrimaryTableObject(), raw.getPrimaryTableObject().getRestriction());
  }

  private Query(com.elnovio.pl.system.database.Query raw, TableObjectImpl table, com.elnovio.pl.system.database.Restriction where) {
    _raw = raw;
    _table = table;
    _where = where;
  }

  public static <T> Query<T> make(IEntityType type) {
    return new Query<>(type);
  }

  public static <T> Query<T> fromRawQuery(com.elnovio.pl.system.database.Query raw) {
    return new Query<>(raw);
  }

  @Override
  public com.elnovio.pl.system.database.Query<T> getRawQuery() {
    return _raw;
  }

  public TableObjectImpl getPrimaryTableObject() {
    return _table;
  }

  @Override
  public IEntityType getEntityType() {
    return _table.getPrimaryObjectType();
  }

  @Override
  public Restriction<T> compare(IEntityPropertyInfo prop, Relop relop, Object value) {
    _where.compare(prop, relop.toInternal(), value, true);
    return this;
  }

  /** Compares a function of the rows (a count in a having restriction) with the value. */
  public Restriction<T> compare(DBFunction function, Relop relop, Object value) {
    _where.compare(function, relop.toInternal(), value, true);
    return this;
  }

  @Override
  public Restriction<T> compareIn(IEntityPropertyInfo prop, Object[] values) {
    return compareIn(prop, Arrays.asList(values));
  }

  @Override
  public Restriction<T> compareIn(IEntityPropertyInfo prop, Collection<?> values) {
    _where.compareIn(prop, values, true);
    return this;
  }

  @Override
  public Restriction<T> compareNotIn(IEntityPropertyInfo prop, Object[] values) {
    return compareNotIn(prop, Arrays.asList(values));
  }

  @Override
  public Restriction<T> compareNotIn(IEntityPropertyInfo prop, Collection<?> values) {
    _where.compareIn(prop, values, false);
    return this;
  }

  /** Equal to the text value, ignoring case. */
  public Restriction<T> compareIgnoreCase(IEntityPropertyInfo prop, String value) {
    _where.compareEqualsIgnoreCase(prop, value, true);
    return this;
  }

  @Override
  public Restriction<T> startsWith(IEntityPropertyInfo prop, String value, boolean ignoreCase) {
    _where.startsWith(prop, value, ignoreCase);
    return this;
  }

  @Override
  public Restriction<T> contains(IEntityPropertyInfo prop, String value, boolean ignoreCase) {
    _where.contains(prop, value, ignoreCase);
    return this;
  }

  @Override
  public Restriction<T> or(BooleanExpression<T> expression) {
    expression.execute(new Query<>(_raw, _table, _where.createGroup(true)));
    return this;
  }

  @Override
  public Restriction<T> and(BooleanExpression<T> expression) {
    expression.execute(new Query<>(_raw, _table, _where.createGroup(false)));
    return this;
  }

  @Override
  public <S> Table<S> subselect(IEntityPropertyInfo prop, InOperation op, IEntityPropertyInfo targetProp, SubselectOption... options) {
    return table(TableObjectImpl.subselect(_where, prop, op, new TableObjectImpl(targetProp.getOwnersType()), targetProp));
  }

  @Override
  public Table<T> subselect(IEntityPropertyInfo prop, InOperation op, IQuery<?> query, IEntityPropertyInfo targetProp, SubselectOption... options) {
    TableObjectImpl.subselect(_where, prop, op, query.getRawQuery().getPrimaryTableObject(), targetProp);
    return this;
  }

  private static <S> Table<S> table(TableObjectImpl table) {
    return new Query<>(new com.elnovio.pl.system.database.Query<S>(table), table, table.getRestriction());
  }

  /** Restrictions on the groups of rows that share the value a subselect of this table reads. */
  public Query<T> having() {
    return new Query<>(_raw, _table, _table.getHaving());
  }

  /** Restricts this table to beans that a bean of the link's owner type links to, and gives that table. */
  public <S> Table<S> reverseJoin(IEntityPropertyInfo linkProp) {
    TableObjectImpl joined = TableObjectImpl.reverseJoin(_where, linkProp, linkProp.getOwnersType());
    return new Query<>(new com.elnovio.pl.system.database.Query(joined), joined, joined.getRestriction());
  }

  /** Rows are distinct beans in this stand-in, so a query is always distinct. */
  public Query<T> withDistinct(boolean distinct) {
    return this;
  }

  @Override
  public <S> Table<S> join(IEntityPropertyInfo linkProp) {
    IEntityType linked = (IEntityType) TypeSystem.get(((ILinkPropertyInfo) linkProp).getFeatureType().getBackingClass());
    return table(TableObjectImpl.join(_where, linkProp, linked));
  }

  @Override
  public IQuery<T> union(IQuery<T> other) {
    _raw.union(other.getRawQuery());
    return this;
  }

  @Override
  public void addHint(QueryHint hint) {
  }

  @Override
  public IQueryBeanResult<T> select() {
    return _raw.getProcessor();
  }

  /** The values of the columns, one row per bean that matches. */
  public Iterable<QueryRow> select(IQuerySelectColumn[] columns) {
    java.util.List<QueryRow> rows = new java.util.ArrayList<>();
    for (T bean : select()) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        values[i] = columns[i].read((gw.pl.persistence.core.Bean) bean);
      }
      rows.add(new QueryRow(values));
    }
    return rows;
  }

  /** The store retires no beans: every committed bean is found either way. */
  public Query<T> withFindRetired(boolean findRetired) {
    return this;
  }
}
