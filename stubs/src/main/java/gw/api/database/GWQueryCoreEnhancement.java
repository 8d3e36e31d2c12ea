// Stand-in for the platform's Gosu enhancement of Query: making a query of a type.
package gw.api.database;

import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;

public class GWQueryCoreEnhancement {
  public static <T> Query<T> make(LazyTypeResolver type, IType entityType) {
    return Query.make((IEntityType) entityType);
  }

  private GWQueryCoreEnhancement() {
  }
}
