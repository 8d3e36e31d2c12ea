// Stand-in for the platform's database functions (the count of a having restriction).
package gw.api.database;

import gw.entity.IEntityPropertyInfo;

public class DBFunction {
  private final IEntityPropertyInfo _property;

  private DBFunction(IEntityPropertyInfo property) {
    _property = property;
  }

  public static DBFunction Count(IEntityPropertyInfo property) {
    return new DBFunction(property);
  }

  private ColumnRef _column;

  /** The largest value of a column over the rows of its query. */
  public static DBFunction Max(ColumnRef column) {
    DBFunction max = new DBFunction(column.getProperty());
    max._column = column;
    return max;
  }

  /** The largest non-null value of the column over the query's rows, or null for none. */
  Object evaluateMax() {
    Comparable max = null;
    for (Object row : _column.getQuery().select()) {
      Object value = ((gw.pl.persistence.core.Bean) row).getFieldValue(_property.getName());
      if (value != null && (max == null || ((Comparable) value).compareTo(max) > 0)) {
        max = (Comparable) value;
      }
    }
    return max;
  }
}
