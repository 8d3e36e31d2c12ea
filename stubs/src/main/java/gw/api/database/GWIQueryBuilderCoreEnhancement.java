// Stand-in for the platform's Gosu enhancement of query builders: joins by property literal. A
// link of the builder's own type joins forward to the linked beans; a link of another type joins
// back to the beans of that type linking to the builder's beans.
package gw.api.database;

import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.features.PropertyReference;

public class GWIQueryBuilderCoreEnhancement {
  public static <T, S> Table<S> join(IQueryBuilder<T> builder, PropertyReference link) {
    IEntityPropertyInfo prop = link.getPropertyInfo();
    if (link.getRootType().isAssignableFrom(builder.getEntityType())) {
      return builder.join(prop);
    }
    return ((Query<T>) builder).reverseJoin(prop);
  }
}
