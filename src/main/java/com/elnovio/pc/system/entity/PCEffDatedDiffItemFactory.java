/*
 * Supplies the effective-dated diff machinery with concrete diff items. init installs a single
 * instance into PLDependencies, and because the constructor is private that is the only way to
 * create one. Each factory method wraps the given version, and optionally a based-on version and a
 * property, in the matching gw.api.diff type.
 */
package com.elnovio.pc.system.entity;

import com.elnovio.pl.domain.persistence.core.effdate.impl.EffDatedDiffItem;
import com.elnovio.pl.domain.persistence.core.effdate.impl.EffDatedDiffItemFactory;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.EffDated;

import gw.api.diff.DiffAdd;
import gw.api.diff.DiffItem;
import gw.api.diff.DiffProperty;
import gw.api.diff.DiffRemove;
import gw.api.diff.DiffWindow;
import gw.lang.reflect.IPropertyInfo;

import java.util.Comparator;

public class PCEffDatedDiffItemFactory implements EffDatedDiffItemFactory {

  public static void init() {
    PLDependencies.setDiffItemFactory(new PCEffDatedDiffItemFactory());
  }

  public EffDatedDiffItem newDiffAdd(EffDated version) {
    return new DiffAdd(version);
  }

  public EffDatedDiffItem newDiffRemove(EffDated version) {
    return new DiffRemove(version);
  }

  public EffDatedDiffItem newDiffProperty(EffDated version, IPropertyInfo property) {
    return new DiffProperty(version, property);
  }

  public EffDatedDiffItem newDiffProperty(EffDated version, EffDated basedOn, IPropertyInfo property) {
    return new DiffProperty(version, basedOn, property);
  }

  public EffDatedDiffItem newDiffWindow(EffDated version) {
    return new DiffWindow(version);
  }

  /**
   * Each item is cast to DiffItem and ordered by DiffItem's own compareTo, so comparing an item
   * that is not a DiffItem throws ClassCastException.
   */
  public Comparator<EffDatedDiffItem> getDiffItemComparator() {
    return Comparator.comparing(DiffItem.class::cast, DiffItem::compareTo);
  }

  private PCEffDatedDiffItemFactory() {
  }
}
