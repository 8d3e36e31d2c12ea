// Stand-in for the platform's filter of query results: restricts the query, then checks each row.
package com.elnovio.pl.system.filters;

import com.elnovio.pl.system.database.Query;

public interface QueryBasedQueryFilter extends BeanBasedQueryFilter {
  Query filterQuery(Query query);

  boolean applyFilter(Object result);
}
