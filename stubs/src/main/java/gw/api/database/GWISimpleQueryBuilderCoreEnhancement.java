// Stand-in for the platform's Gosu enhancement of query builders: restrictions named by a property
// literal of the builder's entity.
package gw.api.database;

import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.features.PropertyReference;

public class GWISimpleQueryBuilderCoreEnhancement {
  private GWISimpleQueryBuilderCoreEnhancement() {
  }

  public static <Q extends IQueryBuilder<?>> Q compare(Q builder, PropertyReference property, Relop relop, Object value) {
    builder.compare(info(property), relop, value);
    return builder;
  }

  public static <Q extends IQueryBuilder<?>> Q contains(Q builder, PropertyReference property, String value, boolean ignoreCase) {
    builder.contains(info(property), value, ignoreCase);
    return builder;
  }

  public static <Q extends IQueryBuilder<?>> Q startsWith(Q builder, PropertyReference property, String value, boolean ignoreCase) {
    builder.startsWith(info(property), value, ignoreCase);
    return builder;
  }

  private static IEntityPropertyInfo info(PropertyReference property) {
    IEntityPropertyInfo info = (IEntityPropertyInfo) property.getPropertyInfo();
    if (info == null) {
      throw new IllegalArgumentException("No property " + property.getName() + " on " + property.getRootType());
    }
    return info;
  }
}
