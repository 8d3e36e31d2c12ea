// Stand-in for the platform's reference to a column of a query, for database functions over it.
package gw.api.database;

import gw.entity.IEntityPropertyInfo;

public class ColumnRef {
  private final IQuery<?> _query;
  private final IEntityPropertyInfo _property;

  public ColumnRef(IQuery<?> query, IEntityPropertyInfo property) {
    _query = query;
    _property = property;
  }

  public IQuery<?> getQuery() {
    return _query;
  }

  public IEntityPropertyInfo getProperty() {
    return _property;
  }
}
