// Stand-in for the platform's query builder that can run its query.
package gw.api.database;

public interface ISelectQueryBuilder<T> extends IQueryBuilder<T> {
  IQueryBeanResult<T> select();
}
