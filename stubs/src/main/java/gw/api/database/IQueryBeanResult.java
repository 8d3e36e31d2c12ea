// Stand-in for the platform's query result of beans.
package gw.api.database;

public interface IQueryBeanResult<T> extends Iterable<T> {
  int getCount();

  /** Restricts the rows read from now on. */
  default void addFilter(com.elnovio.pl.system.filters.QueryBasedQueryFilter filter) {
    throw new UnsupportedOperationException("This result cannot be filtered");
  }

  /** Database caching has no effect in memory. */
  default void setCacheControl(BeanCacheControl cacheControl) {
  }

  /** The count of rows, counted no further than the limit. */
  default int getCountLimitedBy(int limit) {
    int count = 0;
    for (java.util.Iterator<T> rows = iterator(); rows.hasNext() && count < limit; rows.next()) {
      count++;
    }
    return count;
  }

  default boolean isEmpty() {
    return getCount() == 0;
  }

  /** The first row, null for none. */
  default T getFirstResult() {
    java.util.Iterator<T> rows = iterator();
    return rows.hasNext() ? rows.next() : null;
  }

  /** The one row, null for none; more than one throws MultipleMatchesException. */
  default T getAtMostOneRow() {
    java.util.Iterator<T> rows = iterator();
    if (!rows.hasNext()) {
      return null;
    }
    T row = rows.next();
    if (rows.hasNext()) {
      throw new MultipleMatchesException("More than one row matched");
    }
    return row;
  }

  /** The rows sorted by the column. */
  default IQueryResult<T> orderBy(gw.entity.IColumnPropertyInfo column) {
    return new SortedQueryResult<>(this, column);
  }

  /** The rows sorted by the key (a column property or a column path). */
  default IQueryResult<T> thenBy(Object key) {
    return new SortedQueryResult<>(this, key);
  }
}
