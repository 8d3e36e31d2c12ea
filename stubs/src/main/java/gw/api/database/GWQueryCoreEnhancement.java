// Stand-in for the platform's Gosu enhancement of Query: the query of an entity type.
package gw.api.database;

import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;

public class GWQueryCoreEnhancement {
  private GWQueryCoreEnhancement() {
  }

  public static <T> Query<T> make(LazyTypeResolver typeParam, IType type) {
    return Query.make((IEntityType) type);
  }
}
