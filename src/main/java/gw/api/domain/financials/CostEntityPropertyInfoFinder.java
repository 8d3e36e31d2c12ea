/*
 * Works out, per entity type, which explicit database properties form a cost's identity: every
 * property not delegating to Cost, plus the charge pattern, rate amount type and charge group
 * properties. getIdentityProperties caches that list per type in a static concurrent map, and
 * CostKey reads it for hashing, equality and printing. getPropertyInfosForType applies only the
 * non-Cost filter and computes its list anew on each call.
 */
package gw.api.domain.financials;

import com.elnovio.commons.entity.type.EntityUtil;
import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;

import entity.Cost;

import gw.api.util.TypeUtil;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ITypekeyPropertyInfo;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class CostEntityPropertyInfoFinder {

  /**
   * Shared by all threads for the life of the class; no code here ever removes an entry.
   */
  private static final Map<IEntityType, Collection<? extends IEntityPropertyInfo>> _typeToIterable = new ConcurrentHashMap<IEntityType, Collection<? extends IEntityPropertyInfo>>();

  static Collection<? extends IEntityPropertyInfo> getIdentityProperties(final IEntityType type) {
    Collection<? extends IEntityPropertyInfo> result = _typeToIterable.get(type);
    // Two threads may both miss and compute the list; both compute it from the same type, and the
    // later put overwrites the earlier.
    if (result == null) {
      result = getCostKeyPropertyInfosForType(type);
      _typeToIterable.put(type, result);
    }
    return result;
  }

  private static Collection<? extends IEntityPropertyInfo> getCostKeyPropertyInfosForType(final IEntityType type) {
    return StreamSupport.stream(EntityUtil.getExplicitDatabaseProperties(type).spliterator(), false).filter(propertyInfo -> {
      IEntityType delegateType = ((IEntityPropInfoInternal)propertyInfo).getDelegateType();
      // A property delegating to Cost is kept only if it equals one of the three Cost properties
      // as resolved for this particular type.
      return delegateType == null || !TypeUtil.isNominallyOrStructurallyAssignable(delegateType, Cost.TYPE.get())
          || ((ITypekeyPropertyInfo) Cost.CHARGEPATTERN_DYNPROP.get(type)).equals(propertyInfo)
          || ((ITypekeyPropertyInfo) Cost.RATEAMOUNTTYPE_DYNPROP.get(type)).equals(propertyInfo)
          || ((IColumnPropertyInfo) Cost.CHARGEGROUP_DYNPROP.get(type)).equals(propertyInfo);
    }).collect(Collectors.toList());
  }

  static Collection<? extends IEntityPropertyInfo> getPropertyInfosForType(final IEntityType type) {
    return StreamSupport.stream(EntityUtil.getExplicitDatabaseProperties(type).spliterator(), false).filter(propertyInfo -> {
      IEntityType delegateType = ((IEntityPropInfoInternal)propertyInfo).getDelegateType();
      return delegateType == null || !TypeUtil.isNominallyOrStructurallyAssignable(delegateType, Cost.TYPE.get());
    }).collect(Collectors.toList());
  }
}
