// Stand-in for the platform's query select columns: the column of a property, or a column reached
// by a dotted path from the queried entity ("Entity.Link.Column").
package gw.api.database;

import gw.entity.IEntityPropertyInfo;

public class QuerySelectColumns {
  /** The column of the property's value. */
  public static IQuerySelectColumn path(IEntityPropertyInfo prop) {
    return bean -> bean.getFieldValue(prop.getName());
  }

  public static ColumnPath path(String path) {
    return new ColumnPath(path);
  }

  /** A dotted path; its first part names the queried entity. */
  public static class ColumnPath {
    private final String[] _parts;

    ColumnPath(String path) {
      _parts = path.split("\\.");
    }

    /** The value the path reaches from the row; null if a link on the way is null. */
    public Object valueOf(Object row) {
      Object value = row;
      for (int i = 1; i < _parts.length && value != null; i++) {
        value = ((gw.pl.persistence.core.Bean) value).getFieldValue(_parts[i]);
      }
      return value;
    }
  }
}
