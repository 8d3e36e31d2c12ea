// Stand-in for the platform's Gosu enhancement of query builders: restrictions by property
// literal or property name.
package gw.api.database;

import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.features.PropertyReference;
import com.elnovio.pl.persistence.core.PropertyRef;

public class GWISimpleQueryBuilderCoreEnhancement {
  public static <T> Restriction<T> compare(IQueryBuilder<T> builder, PropertyReference prop, Relop relop, Object value) {
    return builder.compare(prop.getPropertyInfo(), relop, value);
  }

  public static <T> Restriction<T> compare(IQueryBuilder<T> builder, String prop, Relop relop, Object value) {
    return builder.compare((IEntityPropertyInfo) builder.getEntityType().getTypeInfo().getProperty(prop), relop, value);
  }

  /** Restricts the builder's prop to the values of targetProp in the subquery; gives the builder. */
  public static <T> Table<T> subselect(IQueryBuilder<T> builder, PropertyReference prop, InOperation op, IQuery<?> subQuery,
                                       PropertyReference targetProp) {
    builder.subselect(prop.getPropertyInfo(), op, subQuery, targetProp.getPropertyInfo());
    return (Table<T>) builder;
  }

  private GWISimpleQueryBuilderCoreEnhancement() {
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

  /**
   * Restricts the builder's prop to the value the function computes over the subquery (which does
   * not refer to the builder's rows, so the stand-in computes it when the restriction is made).
   */
  public static <T> Table<T> subselect(IQueryBuilder<T> builder, PropertyReference prop, InOperation op, IQuery<?> subQuery,
                                       DBFunction function) {
    Object value = function.evaluateMax();
    if (value == null) {
      builder.compare(prop.getPropertyInfo(), Relop.Equals, null);
      builder.compare(prop.getPropertyInfo(), Relop.NotEquals, null);
    } else {
      builder.compare(prop.getPropertyInfo(), op == InOperation.CompareNotIn ? Relop.NotEquals : Relop.Equals, value);
    }
    return (Table<T>) builder;
  }

  /** The named column of the query, for a database function. */
  public static ColumnRef getColumnRef(IQueryBuilder<?> builder, String prop) {
    return new ColumnRef((IQuery<?>) builder, (IEntityPropertyInfo) builder.getEntityType().getTypeInfo().getProperty(prop));
  }
}
