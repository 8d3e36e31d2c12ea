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
}
