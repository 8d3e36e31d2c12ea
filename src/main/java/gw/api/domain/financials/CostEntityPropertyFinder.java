/*
 * Selects the explicit database properties of an entity type that do not delegate to a Cost type,
 * optionally keeping only those that forbid null. Both public methods stream the same property
 * list through a shared filter; each call builds a new set, and nothing is cached.
 */
package gw.api.domain.financials;

import com.elnovio.commons.entity.type.EntityUtil;
import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;

import entity.Cost;

import gw.api.util.TypeUtil;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class CostEntityPropertyFinder {
  public static Set<? extends IEntityPropertyInfo> getNotNullEntitySpecificProperties(final IEntityType type) {
    return getDBPropertiesStream(type)
        .filter(costSubTypePredicate())
        .filter(notNullable())
        .collect(Collectors.toSet());
  }

  public static Set<? extends IEntityPropertyInfo> getEntitySpecificProperties(final IEntityType type) {
    return getDBPropertiesStream(type)
        .filter(costSubTypePredicate())
        .collect(Collectors.toSet());
  }

  /**
   * Wraps the Iterable from EntityUtil in a sequential stream so the filters below can be chained.
   */
  private static Stream<? extends IEntityPropertyInfo> getDBPropertiesStream(IEntityType type) {
    return StreamSupport.stream(EntityUtil.getExplicitDatabaseProperties(type).spliterator(), false);
  }

  /**
   * Keeps properties with no delegate type, and those whose delegate type cannot be assigned to
   * Cost; a property pointing at Cost or a subtype of it is dropped.
   */
  private static Predicate<IEntityPropertyInfo> costSubTypePredicate() {
    return propertyInfo -> {
      IEntityType delegateType = ((IEntityPropInfoInternal)propertyInfo).getDelegateType();
      return delegateType == null || !TypeUtil.isNominallyOrStructurallyAssignable(delegateType, Cost.TYPE.get());
    };
  }

  private static Predicate<IEntityPropertyInfo> notNullable() {
    // A property that allows null values is excluded, leaving only the required columns.
    return propertyInfo -> !((IEntityPropInfoInternal)propertyInfo).allowNullValue();
  }

}
