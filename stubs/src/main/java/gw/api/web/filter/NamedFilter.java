// Stand-in for the platform's list filter option with a name: applies the filter it wraps.
package gw.api.web.filter;

import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.filters.BeanBasedQueryFilter;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

public class NamedFilter implements QueryBasedQueryFilter {
  private final String _name;
  private final BeanBasedQueryFilter _filter;

  public NamedFilter(String name, BeanBasedQueryFilter filter) {
    _name = name;
    _filter = filter;
  }

  public NamedFilter(com.elnovio.pl.system.locale.DisplayKey name, BeanBasedQueryFilter filter) {
    this(name.localize(), filter);
  }

  @Override
  public Query filterQuery(Query query) {
    return _filter instanceof QueryBasedQueryFilter ? ((QueryBasedQueryFilter) _filter).filterQuery(query) : query;
  }

  @Override
  public boolean applyFilter(Object result) {
    return _filter.applyFilter(result);
  }

  @Override
  public String toString() {
    return _name;
  }
}
