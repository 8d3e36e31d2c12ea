// Stand-in for the platform's query factory.
package gw.api.database;

import gw.entity.IEntityType;

public class Queries {
  public static Query createQuery(IEntityType type) {
    return new Query(type);
  }
}
