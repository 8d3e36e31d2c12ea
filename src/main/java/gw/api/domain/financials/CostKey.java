/*
 * Wraps a cost bean so that costs can be hashed and compared by their identity property values
 * rather than by object reference. Equality requires the same intrinsic type and equal raw values
 * for each identity property CostEntityPropertyInfoFinder reports for that type, and the hash
 * combines the type with those same values, so equal keys hash alike.
 */
package gw.api.domain.financials;

import com.elnovio.pl.system.internal.InternalMethods;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

import org.apache.commons.lang.ObjectUtils;

public class CostKey {

  private final Bean _cost;

  public Bean getCost() {
    return _cost;
  }

  public CostKey(Bean cost) {
    _cost = cost;
  }

  @Override
  public int hashCode() {
    IEntityType type = getCost().getIntrinsicType();
    // XOR ignores property order; for example, two properties whose raw values hash the same
    // cancel out, leaving just the type's hash.
    int hash = ObjectUtils.hashCode(type);
    for (IEntityPropertyInfo iEntityPropertyInfo : CostEntityPropertyInfoFinder.getIdentityProperties(type)) {
      hash ^= ObjectUtils.hashCode(InternalMethods.asBeanInternal(getCost()).getRawFieldValue(iEntityPropertyInfo));
    }
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CostKey)) {
      return false;
    }

    Bean argCost = ((CostKey) obj).getCost();

    if (argCost == this.getCost()) {
      return true;
    }

    //check the type
    IEntityType type = getCost().getIntrinsicType();

    // Types are compared by reference, so a cost and an instance of its subtype never match.
    if (type != argCost.getIntrinsicType()) {
      return false;
    }

    //check the props
    for (IEntityPropertyInfo iEntityPropertyInfo : CostEntityPropertyInfoFinder.getIdentityProperties(type)) {
      // Raw stored values are compared, and ObjectUtils.equals treats two nulls as equal.
      if (!ObjectUtils.equals(InternalMethods.asBeanInternal(getCost()).getRawFieldValue(iEntityPropertyInfo), InternalMethods.asBeanInternal(argCost).getRawFieldValue(iEntityPropertyInfo))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    String delimiter = "";
    for (IEntityPropertyInfo info : CostEntityPropertyInfoFinder.getIdentityProperties(getCost().getIntrinsicType())) {
      sb.append(delimiter);
      delimiter = ", ";
      sb.append(info.getName()).append(":").append(InternalMethods.asBeanInternal(getCost()).getRawFieldValue(info));
    }
    return sb.toString();
  }
}
