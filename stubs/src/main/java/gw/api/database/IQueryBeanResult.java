// Stand-in for the platform's query result of beans.
package gw.api.database;

public interface IQueryBeanResult<T> extends Iterable<T> {
  int getCount();
}
