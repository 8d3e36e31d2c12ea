// Stand-in for the platform's ordered query result: the rows of a result, sorted by its keys in
// order (nulls first; values that are not comparable by their text).
package gw.api.database;

import gw.entity.IEntityPropertyInfo;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public class SortedQueryResult<T> implements IQueryResult<T> {
  private final IQueryBeanResult<T> _rows;
  private final List<Function<Object, Object>> _keys = new ArrayList<>();

  public SortedQueryResult(IQueryBeanResult<T> rows, Object key) {
    _rows = rows;
    thenBy(key);
  }

  @Override
  public IQueryResult<T> thenBy(Object key) {
    if (key instanceof QuerySelectColumns.ColumnPath) {
      _keys.add(((QuerySelectColumns.ColumnPath) key)::valueOf);
    } else {
      String name = ((IEntityPropertyInfo) key).getName();
      _keys.add(row -> ((Bean) row).getFieldValue(name));
    }
    return this;
  }

  @Override
  public int getCount() {
    return _rows.getCount();
  }

  @Override
  public Iterator<T> iterator() {
    // This stub sorts the rows in memory, reading every row of the result again on each iteration,
    // while the platform's ordered result has the database sort the rows in its query.
    List<T> rows = new ArrayList<>();
    _rows.forEach(rows::add);
    Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> a instanceof Comparable && a.getClass().isInstance(b)
        ? ((Comparable) a).compareTo(b) : String.valueOf(a).compareTo(String.valueOf(b)));
    Comparator<T> order = (a, b) -> 0;
    for (Function<Object, Object> key : _keys) {
      order = order.thenComparing(row -> key.apply(row), byValue);
    }
    rows.sort(order);
    return rows.iterator();
  }
}
