// Stand-in for the platform's query result: runs the query against the store each time it is
// read, through the filters added to it and in the order asked for.
package com.elnovio.pl.system.database.impl;

import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.filters.QueryBasedQueryFilter;

import gw.api.database.BeanCacheControl;
import gw.api.database.IQueryBeanResult;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class QueryProcessor<T> implements IQueryBeanResult<T> {
  private final Query<T> _query;
  private final List<QueryBasedQueryFilter> _filters = new ArrayList<>();
  private Comparator<Bean> _order;

  public QueryProcessor(Query<T> query) {
    _query = query;
  }

  @Override
  public void addFilter(QueryBasedQueryFilter filter) {
    _filters.add(filter);
  }

  @Override
  public void setCacheControl(BeanCacheControl cacheControl) {
  }

  /** Orders the rows by the columns, the first column first. */
  public void orderBy(List<OrderByColumn> columns) {
    Comparator<Bean> order = (a, b) -> 0;
    for (OrderByColumn column : columns) {
      order = order.thenComparing(column.comparator());
    }
    _order = order;
  }

  private List<T> rows() {
    Query<T> query = _query.deepClone();
    for (QueryBasedQueryFilter filter : _filters) {
      query = filter.filterQuery(query);
    }
    List<Bean> rows = new ArrayList<>(query.select());
    rows.removeIf(row -> !_filters.stream().allMatch(filter -> filter.applyFilter(row)));
    if (_order != null) {
      rows.sort(_order);
    }
    return (List<T>) rows;
  }

  @Override
  public int getCount() {
    return rows().size();
  }

  @Override
  public Iterator<T> iterator() {
    return rows().iterator();
  }
}
