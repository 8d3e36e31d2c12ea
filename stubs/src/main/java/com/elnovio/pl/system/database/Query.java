// Stand-in for the platform's internal (raw) query: a primary table and the queries unioned with
// it.
package com.elnovio.pl.system.database;

import com.elnovio.pl.system.database.impl.QueryProcessor;
import com.elnovio.pl.system.database.impl.TableObjectImpl;

import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Query<T> {
  private final TableObjectImpl _primary;
  private final List<Query<?>> _unions = new ArrayList<>();

  public Query(TableObjectImpl primary) {
    _primary = primary;
  }

  public TableObjectImpl getPrimaryTableObject() {
    return _primary;
  }

  public Query<T> deepClone() {
    Query<T> copy = new Query<>(_primary.deepClone());
    for (Query<?> union : _unions) {
      copy._unions.add(union.deepClone());
    }
    return copy;
  }

  public void union(Query<?> other) {
    _unions.add(other);
  }

  /** Database optimizer hints have no effect in memory. */
  public void addOptimizer(Object optimizer) {
  }

  /** The result of this query, run when it is read. */
  public QueryProcessor<T> getProcessor() {
    return new QueryProcessor<>(this);
  }

  public List<Bean> select() {
    Set<Bean> result = new LinkedHashSet<>(_primary.select());
    for (Query<?> union : _unions) {
      result.addAll(union.select());
    }
    return new ArrayList<>(result);
  }
}
