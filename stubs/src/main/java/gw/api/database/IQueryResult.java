// Stand-in for the platform's ordered query result: rows sorted by one key, then by the next.
package gw.api.database;

public interface IQueryResult<T> extends IQueryBeanResult<T> {
  /** The rows, further sorted by the key (a column property or a column path) after the keys so far. */
  IQueryResult<T> thenBy(Object key);
}
