package com.elnovio.pc.system.database;

import com.elnovio.pl.system.database.impl.TableObjectImpl;

import gw.api.database.IQuery;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Set;

/**
 * Finds a subselect that a query already has, so that a second restrictor on the same property
 * widens that subselect instead of adding another one.
 */
public class SubselectFinder {

  /**
   * The table of the query's subselect on {@code property} that is an IN subselect when
   * {@code in} is true (NOT IN when false) over one of {@code entityTypes}; null when there is
   * none.
   */
  public static TableObjectImpl findSubselect(IQuery query, IEntityPropertyInfo property, boolean in,
                                              Set<IEntityType> entityTypes) {
    for (TableObjectImpl.Subselect subselect : query.getRawQuery().getPrimaryTableObject().getSubselects()) {
      IEntityType tableType = subselect.getTable().getPrimaryObjectType();
      if (subselect.isIn() == in && subselect.getOuterProperty().getName().equals(property.getName())
          && entityTypes.stream().anyMatch(type -> type.isAssignableFrom(tableType))) {
        return subselect.getTable();
      }
    }
    return null;
  }
}
