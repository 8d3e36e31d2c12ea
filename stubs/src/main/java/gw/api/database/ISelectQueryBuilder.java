// Stand-in for the platform's query builder that can run its query.
package gw.api.database;

public interface ISelectQueryBuilder<T> extends IQueryBuilder<T> {
  IQueryBeanResult<T> select();

  /** Database hints have no effect in memory. */
  void addHint(QueryHint hint);
}
