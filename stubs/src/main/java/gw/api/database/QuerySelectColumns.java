// Stand-in for the platform's query columns.
package gw.api.database;

import gw.entity.IEntityPropertyInfo;

public class QuerySelectColumns {
  /** The column of the property's value. */
  public static IQuerySelectColumn path(IEntityPropertyInfo prop) {
    return bean -> bean.getFieldValue(prop.getName());
  }
}
