package com.elnovio.pc.domain.policy.period.impl;

import entity.EffDated;

import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import gw.pl.persistence.core.effdate.EffDatedVersionList;

import java.util.Date;
import java.util.Iterator;

/**
 * Walks the foreign keys (and, when asked, the arrays) of the version of an effective-dated bean
 * that is effective on a date, handing each to the subclass. A bean with no version on the date
 * has nothing to walk.
 */
public abstract class KeyRefIterator {

  public void iterateOverForeignKeys(EffDatedVersionList versionList, Date sliceDate) {
    iterate(versionList, sliceDate, false);
  }

  public void iterateOverForeignKeysAndArrays(EffDatedVersionList versionList, Date sliceDate) {
    iterate(versionList, sliceDate, true);
  }

  private void iterate(EffDatedVersionList versionList, Date sliceDate, boolean arrays) {
    EffDated version = versionList.getVersionAsOf(sliceDate);
    if (version == null) {
      return;
    }
    for (Iterator<IEntityPropertyInfo> it = version.getIntrinsicType().getEntityProperties(); it.hasNext(); ) {
      IEntityPropertyInfo property = it.next();
      if (property instanceof IArrayPropertyInfo) {
        if (arrays) {
          handleArray(versionList, sliceDate, (IArrayPropertyInfo) property);
        }
      } else if (property instanceof ILinkPropertyInfo && ((ILinkPropertyInfo) property).getFeatureType().getBackingClass() != Object.class
          && gw.pl.persistence.core.Bean.class.isAssignableFrom(((ILinkPropertyInfo) property).getFeatureType().getBackingClass())) {
        handleForeignKey(version, (ILinkPropertyInfo) property);
      }
    }
  }

  /**
   * Handles one foreign key of the version.
   */
  protected abstract void handleForeignKey(EffDated effDated, ILinkPropertyInfo fk);

  /**
   * Handles one array of the bean, as of the date.
   */
  protected abstract void handleArray(EffDatedVersionList containerVL, Date sliceDate, IArrayPropertyInfo arrayProp);
}
