/*
 * Finds the rows of a custom rate table entity that are newly inserted in the current bundle and
 * refer back to the wrapped rate table. The table's definition names a row entity type, which is
 * resolved through the type system. The code then finds that type's property named RateTable whose
 * type fits this table, and checks inserted beans of the row type whose value for that property
 * equals the owner. Both public queries resolve the type and property first, so a missing
 * definition or an unsuitable row entity throws before the bundle is scanned.
 */
package com.elnovio.pc.domain.rating.impl;

import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;
import com.elnovio.pc.domain.rating.RateTablePublicMethods;
import com.elnovio.pl.system.entity.proxy.AbstractEditableRetireableBeanProxy;
import com.elnovio.pl.system.internal.InternalMethods;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.KeyableBean;
import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.util.TypeUtil;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.rating.rtm.InvalidCustomRateTableException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Proxy for RateTable
 */
@SuppressWarnings("UnusedDeclaration")
public class RateTableImpl
    extends AbstractEditableRetireableBeanProxy
    implements RateTablePublicMethods {

  public RateTableImpl(RateTable owner) {
    super(owner);
  }

  /**
   * Narrows the proxied bean to RateTable so that getDefinition can be reached.
   */
  protected RateTable getOwner() {
    return (RateTable) super.getOwner();
  }

  /**
   * Gets a list of new factors associated with this table within this bundle.
   */
  public List<KeyableBean> getNewRowsFromBundle() {
    IEntityType rowType = validateAndGetRowType();
    IEntityPropertyInfo prop = validateAndGetRateTableProperty(rowType);

    List<KeyableBean> results = new ArrayList<KeyableBean>(64);
    for (KeyableBean b : getBundle().getInsertedBeans()) {
      if (TypeUtil.isNominallyOrStructurallyAssignable(rowType, b.getIntrinsicType())) {
        if (getOwner().equals(b.getFieldValue(prop))) {
          results.add(b);
        }
      }
    }
    // Returns an empty list, not null, when no inserted bean matches.
    return results;
  }

  /**
   * Returns at the first match rather than collecting all of them.
   */
  public boolean hasInsertedFactors() {
    IEntityType rowType = validateAndGetRowType();
    IEntityPropertyInfo prop = validateAndGetRateTableProperty(rowType);

    for (KeyableBean b : getBundle().getInsertedBeans()) {
      if (TypeUtil.isNominallyOrStructurallyAssignable(rowType, b.getIntrinsicType())) {
        if (getOwner().equals(b.getFieldValue(prop))) {
          return true;
        }
      }
    }
    return false;
  }

  private IEntityType validateAndGetRowType() {
    if ( getDefinition() == null ) {
      throw new IllegalStateException("RateTable cannot have null definition");
    }
    // A definition naming Foo is looked up as entity.Foo. A name that is not a valid type gives
    // null, which is reported as a missing custom entity.
    IType rowType = TypeSystem.getByFullNameIfValid("entity." + getDefinition().getEntityName());
    if ( rowType == null || ! (rowType instanceof IEntityType) ) {
      throw new InvalidCustomRateTableException(new DisplayKey("Web.Rating.Errors.CustomEntityDoesNotExist")
              .localize(getDefinition().getEntityName()));
    }
    return (IEntityType) rowType;
  }

  private IEntityPropertyInfo validateAndGetRateTableProperty(IEntityType rowType) {
    Iterator<IEntityPropertyInfo> i = rowType.getEntityProperties();
    while(i.hasNext()) {
        IEntityPropInfoInternal prop = InternalMethods.asIEntityPropInfoInternal(i.next());
        if (prop.getName().equals("RateTable")) {
            // A matching name is not enough: the property's type must also be assignable with this
            // table's intrinsic type, or the property is skipped.
            if (TypeUtil.isNominallyOrStructurallyAssignable(getIntrinsicType(), prop.getFeatureType())) {
              return prop;
            }
        }
    }

    // Reached when no property qualifies, including when the row type has no properties at all.
    throw new InvalidCustomRateTableException(new DisplayKey("Web.Rating.Errors.CustomEntityDoesNotReferenceRateTable")
            .localize(getDefinition().getEntityName()));
  }

  private RateTableDefinition getDefinition() {
    return getOwner().getDefinition();
  }
}
