// Stand-in for the platform's query.
package gw.api.database;

public interface IQuery<T> extends ISelectQueryBuilder<T> {
  IQuery<T> union(IQuery<T> other);

  com.elnovio.pl.system.database.Query<T> getRawQuery();
}
