// Stand-in for the platform's table of a query (a subselect or a join).
package gw.api.database;

public interface Table<T> extends Restriction<T> {
  void addHint(QueryHint hint);
}
