// Stand-in for the platform's INSERT ... SELECT builder: one new bean of the insert type per row the
// source query selects, its columns mapped to constants or to columns of the source row.
package com.elnovio.pl.system.database.query;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsertSelectBuilder {
  private final IEntityType _insertType;
  private final Query<?> _sourceQuery;
  private final Map<IEntityPropertyInfo, Object> _columns = new LinkedHashMap<>();

  public InsertSelectBuilder(IEntityType insertType, IEntityType sourceType) {
    _insertType = insertType;
    _sourceQuery = Queries.createQuery(sourceType);
  }

  public Query getSourceQuery() {
    return _sourceQuery;
  }

  /** The column gets the value, or, for a property of the source type, that column of the source row. */
  public void mapColumn(IEntityPropertyInfo column, Object value) {
    _columns.put(column, value);
  }

  /** No SQL is written in memory. */
  public InsertSelectBuilder withLogSQL(boolean logSQL) {
    return this;
  }

  /** Inserts and commits the new beans; the number inserted. */
  public int execute() {
    Bundle bundle = Transaction.newBundle();
    int count = 0;
    for (Object row : _sourceQuery.select()) {
      Bean inserted;
      try {
        inserted = (Bean) _insertType.getBackingClass().getConstructor(Bundle.class).newInstance(bundle);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot insert into " + _insertType.getName(), e);
      }
      for (Map.Entry<IEntityPropertyInfo, Object> column : _columns.entrySet()) {
        Object value = column.getValue();
        if (value instanceof IEntityPropertyInfo) {
          value = ((Bean) row).getFieldValue(((IEntityPropertyInfo) value).getName());
        }
        inserted.setFieldValue(column.getKey().getName(), value);
      }
      count++;
    }
    bundle.commit();
    return count;
  }
}
