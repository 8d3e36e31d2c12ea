// Stand-in for the platform's typed list filter: narrows a query, and checks one bean in memory.
package gw.api.web.filter;

import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

import entity.KeyableBean;

import gw.api.database.IQuery;

public abstract class NewQueryBasedQueryFilter<T extends KeyableBean> implements QueryBasedQueryFilter {
  public abstract IQuery<T> filterNewQuery(IQuery<T> query);

  public abstract boolean applyTypedFilter(T bean);

  @Override
  public Query filterQuery(Query query) {
    return filterNewQuery(gw.api.database.Query.<T>fromRawQuery(query)).getRawQuery();
  }

  @Override
  public boolean applyFilter(Object result) {
    return applyTypedFilter((T) result);
  }
}
